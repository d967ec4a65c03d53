// Stand-in for Tencent's GDT action SDK (ad conversion service): logs the login and register actions.
package com.qq.gdt.action;

import android.util.Log;

/**
 * Both calls only log; unlike the real SDK, no action is reported.
 */
public class ActionUtils {
    private static final String TAG = "ActionUtils";

    public static void onLogin(String method, boolean success) {
        Log.i(TAG, "onLogin " + method + " " + success);
    }

    public static void onRegister(String method, boolean success) {
        Log.i(TAG, "onRegister " + method + " " + success);
    }
}
