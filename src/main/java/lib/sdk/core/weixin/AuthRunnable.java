/*
 * Sends one WXApi auth request carrying the caller's state, which comes back in the response and
 * links it to this request.
 */
package lib.sdk.core.weixin;

import com.tencent.mm.opensdk.AuthReq;
import com.zalvaza.sdk.authorize.WeiXin;

public class AuthRunnable implements Runnable {
    private final String state;

    public AuthRunnable(String state) {
        this.state = state;
    }

    @Override
    public void run() {
        AuthReq req = new AuthReq();
        req.state = state;
        WeiXin.getApi().sendReq(req);
    }
}
