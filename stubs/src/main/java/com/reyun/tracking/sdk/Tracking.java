// Stand-in for Reyun's Tracking SDK (attribution service): logs each call.
package com.reyun.tracking.sdk;

import android.util.Log;

/**
 * Every call only logs; unlike the real SDK, no login, register, payment or event is reported.
 */
public class Tracking {
    private static final String TAG = "Tracking";

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "setLoginSuccessBusiness " + accountId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "setRegisterWithAccountID " + accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float amount) {
        Log.i(TAG, "setPayment " + transactionId + " " + paymentType + " " + currencyType + " " + amount);
    }

    public static void setEvent(String eventName) {
        Log.i(TAG, "setEvent " + eventName);
    }
}
