// Stand-in for Tencent's GDT action SDK (ad conversion service): logs its start and each action it is given.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    /**
     * Only logs its arguments; unlike the real SDK, nothing is started.
     */
    public static void init(Context context, String actionSetId, String secretKey, String channel) {
        Log.i("GDTAction", "init " + actionSetId + " " + secretKey + " " + channel);
    }

    public static void logAction(String type) {
        Log.i("GDTAction", "logAction " + type);
    }
}
