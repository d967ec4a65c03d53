// Stand-in for Tencent MTA's StatService (analytics service): logs each event and property.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

import org.json.JSONObject;

/**
 * Every call only logs; unlike the real service, no event or property is reported.
 */
public class StatService {
    private static final String TAG = "StatService";

    public static void reportCustomProperty(Context context, JSONObject properties) {
        Log.i(TAG, "reportCustomProperty " + properties);
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        Log.i(TAG, "trackCustomKVEvent " + eventId + " " + properties);
    }

    public static void trackCustomBeginKVEvent(Context context, String eventId, Properties properties) {
        Log.i(TAG, "trackCustomBeginKVEvent " + eventId + " " + properties);
    }

    public static void trackCustomEndKVEvent(Context context, String eventId, Properties properties) {
        Log.i(TAG, "trackCustomEndKVEvent " + eventId + " " + properties);
    }
}
