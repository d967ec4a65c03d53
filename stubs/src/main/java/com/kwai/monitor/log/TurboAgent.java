// Stand-in for the Kwai attribution SDK (ad conversion service): logs its setup and each conversion event.
package com.kwai.monitor.log;

import android.util.Log;

/**
 * Every call only writes to the log; unlike the real SDK, no conversion event is sent anywhere.
 */
public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        String oaid = config.oaidProxy == null ? null : config.oaidProxy.getOAID();
        Log.i(TAG, "init " + config.appId + " " + config.appName + " " + config.appChannel
                + " oaid=" + oaid + " debug=" + config.enableDebug);
    }

    public static void onAppActive() {
        Log.i(TAG, "onAppActive");
    }

    public static void onRegister() {
        Log.i(TAG, "onRegister");
    }

    public static void onNextDayStay() {
        Log.i(TAG, "onNextDayStay");
    }

    public static void onWeekStay() {
        Log.i(TAG, "onWeekStay");
    }

    public static void onPay(float amount) {
        Log.i(TAG, "onPay " + amount);
    }
}
