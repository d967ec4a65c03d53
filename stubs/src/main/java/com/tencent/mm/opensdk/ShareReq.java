// Stand-in for the WeChat open SDK (sign-in and share service): a share request, text or an image file.
package com.tencent.mm.opensdk;

public class ShareReq extends BaseReq {
    public String text;
    public String imagePath;
    public int scene;
}
