// Stand-in for Tencent Bugly's CrashReport (crash-report service; its AAR can't go on a Maven class
// path): logs the user id and user data it is given.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Both calls only log; unlike the real service, no crash reporting is set up and no user data is
 * kept.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    public static void putUserData(Context context, String key, String value) {
        Log.i(TAG, "putUserData " + key + " " + value);
    }
}
