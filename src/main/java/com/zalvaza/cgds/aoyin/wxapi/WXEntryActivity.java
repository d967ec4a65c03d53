package com.zalvaza.cgds.aoyin.wxapi;

import com.zalvaza.sdk.authorize.ZSEntryActivity;

/**
 * 接收微信登录回调的类
 */
public class WXEntryActivity extends ZSEntryActivity {
}
