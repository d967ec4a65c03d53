// Stand-in for the WeChat open SDK (sign-in and share service): a sign-in (auth) request.
package com.tencent.mm.opensdk;

public class AuthReq extends BaseReq {
    public String state;
}
