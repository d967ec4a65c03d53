/*
 * Thin static wrappers that forward a user id and key-value user data to the CrashReport library.
 */
package com.zalvaza.sdk.report;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    public static void putUserData(Context context, String key, String value) {
        CrashReport.putUserData(context, key, value);
    }
}
