// Stand-in for the WeChat open SDK (sign-in and share service): receives WeChat's answers in handleIntent.
package com.tencent.mm.opensdk;

public interface WXEventHandler {
    void onResp(AuthResp resp);
}
