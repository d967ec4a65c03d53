// Stand-in for the WeChat open SDK (sign-in and share service): the API object. It answers an auth request
// the way WeChat does, by starting the app's <package>.wxapi.WXEntryActivity with the response.
package com.tencent.mm.opensdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;

public class WXApi {
    public static final String TAG = "WXApi";
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;
    private String appId;

    WXApi(Context context) {
        this.context = context;
    }

    public boolean registerApp(String appId) {
        Log.i(TAG, "registerApp " + appId);
        this.appId = appId;
        // Only stores the app id; unlike the real SDK, nothing is registered with WeChat.
        return appId != null && !appId.isEmpty();
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean sendReq(BaseReq req) {
        if (!isWXAppInstalled()) {
            Log.w(TAG, "sendReq: WeChat is not installed");
            return false;
        }
        if (req instanceof ShareReq) {
            ShareReq share = (ShareReq) req;
            Log.i(TAG, "share " + (share.imagePath != null ? "image " + share.imagePath : "text " + share.text)
                    + " scene=" + share.scene + " transaction=" + req.transaction);
            // A share request is only logged and counted as sent; unlike the real SDK, nothing
            // reaches WeChat.
            return true;
        }
        AuthReq auth = (AuthReq) req;
        Log.i(TAG, "auth state=" + auth.state);
        // Unlike a real sign-in, where WeChat issues the code, the code here is made locally as
        // the MD5 hex of the app id followed by the state, so WeChat's servers will not accept it.
        AuthResp resp = new AuthResp(0, md5(appId + auth.state), auth.state);
        Intent intent = new Intent()
                .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtras(resp.toBundle());
        context.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, WXEventHandler handler) {
        AuthResp resp = AuthResp.fromBundle(intent.getExtras());
        if (resp == null) {
            Log.w(TAG, "handleIntent: no response in " + intent);
            return false;
        }
        handler.onResp(resp);
        return true;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
