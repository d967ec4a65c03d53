/*
 * Sends one share request with the title as text, the url in the transaction field and scene as
 * the target. The api must already be registered by WeiXin.init when this runs.
 */
package lib.sdk.core.weixin;

import com.tencent.mm.opensdk.ShareReq;
import com.zalvaza.sdk.authorize.WeiXin;

public class ShareTextRunnable implements Runnable {
    private final String title;
    private final String url;
    private final int scene;

    public ShareTextRunnable(String title, String url, int scene) {
        this.title = title;
        this.url = url;
        this.scene = scene;
    }

    @Override
    public void run() {
        ShareReq req = new ShareReq();
        req.text = title;
        req.transaction = url;
        req.scene = scene;
        WeiXin.getApi().sendReq(req);
    }
}
