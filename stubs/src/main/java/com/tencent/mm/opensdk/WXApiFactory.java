// Stand-in for the WeChat open SDK (sign-in and share service): the factory that builds the API object for an app.
package com.tencent.mm.opensdk;

import android.content.Context;

public class WXApiFactory {
    public static WXApi createApi(Context context) {
        return new WXApi(context.getApplicationContext());
    }
}
