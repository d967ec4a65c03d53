// Stand-in for the device OAID service's loader (com.bun.miitmdid.core), which can't be had here.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {
    public static void InitEntry(Context context) {
        // Only logs the package name; unlike the real loader, nothing is loaded or set up here.
        Log.i("MdidSdk", "InitEntry " + context.getPackageName());
    }
}
