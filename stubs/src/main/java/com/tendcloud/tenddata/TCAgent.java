// Stand-in for TalkingData's TCAgent (analytics service): logs each page and event.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Every call only logs; unlike the real SDK, no page or event is reported.
 */
public class TCAgent {
    private static final String TAG = "TCAgent";

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "onPageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label, Map map) {
        Log.i(TAG, "onEvent " + eventId + " " + label + " " + map);
    }
}
