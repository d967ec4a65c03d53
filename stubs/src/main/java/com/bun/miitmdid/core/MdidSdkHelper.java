// Stand-in for the device OAID service (com.bun.miitmdid.core), which can't be had here: this
// device gives no OAID, so the listener hears "not supported" and the call answers an error code.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class MdidSdkHelper {
    public static final int DEVICE_NOT_SUPPORTED = 1008612;

    public static int InitSdk(Context context, boolean logEnabled, OaidCallback listener) {
        Log.i("MdidSdk", "InitSdk " + context.getPackageName() + " log=" + logEnabled);
        // Unlike the real service, which checks the device it runs on, every device is treated as
        // unsupported here, and the listener runs on the caller's thread before InitSdk returns.
        listener.onOaid(false, null);
        return DEVICE_NOT_SUPPORTED;
    }
}
