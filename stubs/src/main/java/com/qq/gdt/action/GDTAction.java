// Stand-in for Tencent's GDT action SDK (ad conversion service): logs each action it is given.
package com.qq.gdt.action;

import android.util.Log;

public class GDTAction {
    public static void logAction(String type) {
        Log.i("GDTAction", "logAction " + type);
    }
}
