// Stand-in for Pinduoduo's PAP action SDK (ad conversion service): logs its setup.
package com.xunmeng.pap.action;

import android.content.Context;
import android.util.Log;

public class PAPAction {
    /**
     * Only logs; unlike the real SDK, nothing is started.
     */
    public static void init(Context context, String appId, String appKey, boolean debug) {
        Log.i("PAPAction", "init " + appId + " " + appKey + " debug=" + debug);
    }
}
