/*
 * Holds the one WXApi the SDK uses. init keeps the api only when registerApp succeeds, so a bad or
 * empty wxAppId leaves it null. check reports that null case before it tests whether the app is
 * installed.
 */
package com.zalvaza.sdk.authorize;

import android.content.Context;

import com.tencent.mm.opensdk.WXApi;
import com.tencent.mm.opensdk.WXApiFactory;

import sdk.util.SdkUtils;

public class WeiXin {
    public enum ErrType { ERR_OK, ERR_NOT_REGISTERED, ERR_NOT_INSTALLED }

    private static WXApi api;

    public static void init(Context context, String appId) {
        WXApi created = WXApiFactory.createApi(context);
        api = created.registerApp(appId) ? created : null;
    }

    public static WXApi getApi() {
        return api;
    }

    public static ErrType check() {
        if (api == null) {
            SdkUtils.logError("微信未注册，请检查wxAppId");
            return ErrType.ERR_NOT_REGISTERED;
        }
        if (!api.isWXAppInstalled()) {
            SdkUtils.logError("未安装微信");
            return ErrType.ERR_NOT_INSTALLED;
        }
        return ErrType.ERR_OK;
    }
}
