// Stand-in for the WeChat open SDK (sign-in and share service): the base of the requests sent to WeChat.
package com.tencent.mm.opensdk;

public abstract class BaseReq {
    public String transaction;
}
