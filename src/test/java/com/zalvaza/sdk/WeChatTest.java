/*
 * Tests the WeChat paths. authorize and shareAppMessage act only when the com.tencent.mm package
 * is installed. The auth answer returns through WXEntryActivity, and shares are seen as WXApi log
 * lines.
 */
package com.zalvaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zalvaza.cgds.wxapi.WXEntryActivity;
import com.zalvaza.game.SdkTestBase;

import java.util.List;

import lib.sdk.base.device.Md5Hasher;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WeChatTest extends SdkTestBase {
    /**
     * Registering a PackageInfo under that package name is all the install check needs.
     */
    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private boolean logged(String tag, String text) {
        return logs(tag).stream().anyMatch(m -> m.contains(text));
    }

    @Test
    public void authorizeGoesThroughWeChatToEntryActivity() {
        ready();
        installWeChat();
        ZSJSBridge.authorize("weixin", "st");
        // The auth request is posted to the main looper, so it must be idled before the started
        // activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zalvaza.cgds.wxapi.WXEntryActivity", answer.getComponent().getClassName());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The expected code is the MD5 of the fixed string followed by the state "st". The entry
        // activity reports onAuthorize with result 0 and that state, then finishes.
        String code = Md5Hasher.md5("wx0c1d2e3f4a5b6c7d" + "st");
        assertTrue(events.toString(), events.contains("onAuthorize[weixin, 0, " + code + ", st]"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void shareAppMessageSendsTextOrImageWithScene() {
        ready();
        installWeChat();
        // An empty image path sends text and a non-empty path sends an image. The third argument
        // passes through as the scene.
        ZSJSBridge.shareAppMessage("Play with me", "", 0);
        ZSJSBridge.shareAppMessage("Play with me", "/sdcard/shot.png", 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sent = logs("WXApi");
        assertTrue(sent.toString(), logged("WXApi", "share text Play with me scene=0"));
        assertTrue(sent.toString(), logged("WXApi", "share image /sdcard/shot.png scene=1"));
    }

    @Test
    public void withoutWeChatNothingIsSent() {
        ready();
        ZSJSBridge.authorize("weixin", "st");
        ZSJSBridge.shareAppMessage("Play with me", "", 0);
        shadowOf(Looper.getMainLooper()).idle();
        // With the package missing, nothing is started, ZS_SDK logs the not-installed message, and
        // no auth or share line is written.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(logged("ZS_SDK", "未安装微信"));
        assertTrue(logs("WXApi").stream().noneMatch(m -> m.startsWith("auth") || m.startsWith("share")));
    }
}
