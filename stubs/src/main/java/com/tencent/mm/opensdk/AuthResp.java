// Stand-in for the WeChat open SDK (sign-in and share service): WeChat's answer to a sign-in request,
// carried in the extras of the intent that starts the app's WXEntryActivity.
package com.tencent.mm.opensdk;

import android.os.Bundle;

public class AuthResp {
    private static final String ERR_CODE = "_wx_errcode", CODE = "_wx_code", STATE = "_wx_state";

    public final int errCode;
    public final String code;
    public final String state;

    public AuthResp(int errCode, String code, String state) {
        this.errCode = errCode;
        this.code = code;
        this.state = state;
    }

    Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(ERR_CODE, errCode);
        bundle.putString(CODE, code);
        bundle.putString(STATE, state);
        return bundle;
    }

    static AuthResp fromBundle(Bundle bundle) {
        if (bundle == null || !bundle.containsKey(ERR_CODE)) {
            return null;
        }
        return new AuthResp(bundle.getInt(ERR_CODE), bundle.getString(CODE), bundle.getString(STATE));
    }
}
