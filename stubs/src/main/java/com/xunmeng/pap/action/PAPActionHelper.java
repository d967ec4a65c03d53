// Stand-in for Pinduoduo's PAP action SDK (ad conversion service): logs the register and order events.
package com.xunmeng.pap.action;

import android.util.Log;

/**
 * Both calls only log; unlike the real SDK, no event is reported.
 */
public class PAPActionHelper {
    private static final String TAG = "PAPActionHelper";

    public static void onEventRegister(int way, boolean success) {
        Log.i(TAG, "onEventRegister " + way + " " + success);
    }

    public static void onEventOrderWay(int way, int amount, boolean success) {
        Log.i(TAG, "onEventOrderWay " + way + " " + amount + " " + success);
    }
}
