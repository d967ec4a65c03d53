/*
 * Sends one share request with an image path, the url in the transaction field and scene as the
 * target. The api must already be registered by WeiXin.init when this runs.
 */
package lib.sdk.core.weixin;

import com.tencent.mm.opensdk.ShareReq;
import com.zalvaza.sdk.authorize.WeiXin;

public class ShareImageRunnable implements Runnable {
    private final String path;
    private final String url;
    private final int scene;

    public ShareImageRunnable(String path, String url, int scene) {
        this.path = path;
        this.url = url;
        this.scene = scene;
    }

    @Override
    public void run() {
        ShareReq req = new ShareReq();
        req.imagePath = path;
        req.transaction = url;
        req.scene = scene;
        WeiXin.getApi().sendReq(req);
    }
}
