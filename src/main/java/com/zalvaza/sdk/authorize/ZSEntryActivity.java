/*
 * Entry activity the WXApi delivers results to. Each incoming intent, whether it starts the
 * activity or reaches it later, is handed to the api and the activity then finishes at once. An
 * auth response reaches the game as onAuthorize with platform weixin, the error code, the auth
 * code and the state sent with the request.
 */
package com.zalvaza.sdk.authorize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.AuthResp;
import com.tencent.mm.opensdk.WXApi;
import com.tencent.mm.opensdk.WXEventHandler;

import base.sdk.agent.core.SdkServer;

public class ZSEntryActivity extends Activity implements WXEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXApi api = WeiXin.getApi();
        // If init never registered an api, the intent is dropped but the activity still finishes.
        if (api != null) {
            api.handleIntent(intent, this);
        }
        finish();
    }

    @Override
    public void onResp(AuthResp resp) {
        SdkServer.getInstance().callback.onAuthorize("weixin", resp.errCode, resp.code, resp.state);
    }
}
