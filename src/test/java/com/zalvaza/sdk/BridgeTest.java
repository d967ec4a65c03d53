/*
 * Drives the static ZSJSBridge calls under Robolectric and checks what each one produces. It looks
 * at the callback strings collected in events, the tagged log lines, and the shadows of the
 * dialogs and system services the bridge touches. Each test calls ready() first. Several tests
 * share static state, such as SdkServer's initialized flag, Md5Hasher.oaid and the zs_sdk
 * preferences, so tests reset that state or clear events before acting and compare only their own
 * effects.
 */
package com.zalvaza.sdk;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;

import base.sdk.agent.core.SdkServer;
import com.alibaba.fastjson.JSON;
import com.zalvaza.game.MainActivity;
import com.zalvaza.game.SdkTestBase;

import java.util.Map;

import lib.sdk.base.device.Md5Hasher;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class BridgeTest extends SdkTestBase {
    @Test
    public void guardedCallLogsAndDoesNothingBeforeInit() {
        ready();
        events.clear();
        // Clearing the flag after ready() sends login down its guarded path. No event may be
        // recorded, and the newest ZS_SDK log line must end with the fixed init message.
        SdkServer.getInstance().initialized = false;
        ZSJSBridge.login();
        assertTrue(events.isEmpty());
        assertTrue(logs("ZS_SDK").get(logs("ZS_SDK").size() - 1).endsWith("请先初始化SDK"));
    }

    @Test
    public void loginKeepsTheFirstCode() {
        ready();
        events.clear();
        // The first login fixes the code. The second login runs with a different oaid and still
        // reports oaid-1, so the stored value wins over a fresh read.
        Md5Hasher.oaid = "oaid-1";
        ZSJSBridge.login();
        Md5Hasher.oaid = "oaid-2";
        ZSJSBridge.login();
        assertEquals("[onLogin[{code=oaid-1}], onLogin[{code=oaid-1}]]", events.toString());

        // Clearing the stored preferences and the oaid forces a new code. The regex expects 32
        // lowercase hex digits, and the second login must repeat the same value.
        app.getSharedPreferences("zs_sdk", Context.MODE_PRIVATE).edit().clear().commit();
        Md5Hasher.oaid = null;
        events.clear();
        ZSJSBridge.login();
        ZSJSBridge.login();
        assertTrue(events.get(0), events.get(0).matches("onLogin\\[\\{code=[0-9a-f]{32}}]"));
        assertEquals(events.get(0), events.get(1));
    }

    @Test
    public void deviceAndAppInfo() {
        ready();
        events.clear();
        // The sticky broadcast carries level 30 on a scale of 200, and getBatteryInfo gives the
        // percentage: 30 * 100 / 200 = 15.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200));
        assertEquals(15, ZSJSBridge.getBatteryInfo());
        Map<String, Object> info = ZSJSBridge.getSystemInfo();
        assertEquals("1.0.0", info.get("version"));
        assertEquals(180, info.get("versionCode"));
        assertEquals("android", info.get("platform"));
        assertTrue(info.containsKey("brand") && info.containsKey("screenWidth") && info.containsKey("wifiEnabled"));
        // getSystemInfoStr is the same map serialised to JSON and Base64-encoded without line
        // breaks. Both sides are parsed back into JSON objects, so key order does not matter.
        String decoded = new String(Base64.decode(ZSJSBridge.getSystemInfoStr(), Base64.NO_WRAP));
        assertEquals(JSON.parseObject(JSON.toJSONString(info)), JSON.parseObject(decoded));
    }

    @Test
    public void launchOptionsComeFromThePageIntentAndExitFinishesIt() throws Exception {
        ready();
        // With no MainActivity built yet, the options are an empty JSON object. After a page is
        // built with scene and query extras, the values come from that page's intent.
        assertEquals("{}", ZSJSBridge.getLaunchOptionsSync());
        MainActivity page = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("scene", 1001).putExtra("query", "a=1")).setup().get();
        JSONObject options = new JSONObject(ZSJSBridge.getLaunchOptionsSync());
        assertEquals("1001 a=1", options.getInt("scene") + " " + options.getString("query"));
        ZSJSBridge.exitMiniProgram();
        assertTrue(page.isFinishing());
    }

    @Test
    public void loadingShowsThenHides() {
        ready();
        // Hiding when nothing is shown must not throw.
        ZSJSBridge.hideLoading();
        // The boolean selects the mask. true gives a dialog that cannot be cancelled. false gives
        // a cancelable one whose window also lets touches outside it through
        // (FLAG_NOT_TOUCH_MODAL).
        ZSJSBridge.showLoading("加载中", true);
        ProgressDialog masked = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(masked.isShowing());
        assertEquals("加载中", shadowOf(masked).getMessage().toString());
        assertFalse(shadowOf(masked).isCancelable());
        ZSJSBridge.showLoading("wait", false);
        ProgressDialog open = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Showing a second loading dialog dismisses the first, so at most one is visible, and
        // hideLoading closes the current one.
        assertFalse(masked.isShowing());
        assertTrue(shadowOf(open).isCancelable());
        assertTrue((open.getWindow().getAttributes().flags & FLAG_NOT_TOUCH_MODAL) != 0);
        ZSJSBridge.hideLoading();
        assertFalse(open.isShowing());
    }

    @Test
    public void downloadIsEnqueuedWithItsTitle() {
        ready();
        ZSJSBridge.downloadFile("https://portal.example/files/pack.zip", "资源包");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request is queued, and it carries the given URL and title unchanged.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("https://portal.example/files/pack.zip", shadowOf(request).getUri().toString());
        assertEquals("资源包", shadowOf(request).getTitle().toString());
    }

    @Test
    public void clipboardRoundTrip() {
        ready();
        events.clear();
        ZSJSBridge.setClipboardData("hello");
        // Each read answers through an onClipBoardData event. After the clip is cleared, the
        // answer is an empty string rather than a missing event. The main looper is idled before
        // comparing.
        ZSJSBridge.getClipboardData();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        ZSJSBridge.getClipboardData();
        ShadowLooper.idleMainLooper();
        assertEquals("[onClipBoardData[hello], onClipBoardData[]]", events.toString());
    }

    @Test
    public void dialogsAndFeedback() {
        ready();
        events.clear();
        ZSJSBridge.showToast("saved", 0);
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        // Arguments in order: title, content, show-cancel flag, cancel text and color, confirm
        // text and color. With the flag false, the negative button is hidden and the positive
        // button takes the confirm color.
        ZSJSBridge.showModal("t", "c", false, "no", 0xffff0000, "yes", 0xff00ff00);
        AlertDialog modal = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(View.GONE, modal.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(0xff00ff00, modal.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());

        ZSJSBridge.vibrate(40);
        // The vibrator shadow records the duration that was passed, 40 ms here.
        assertEquals(40, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        ZSJSBridge.reportError("{\"title\":\"Oops\",\"info\":\"stack\"}");
        ShadowAlertDialog error = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("Oops", error.getTitle().toString());
        assertEquals("stack", error.getMessage().toString());
        // An empty string and unparsable JSON both open no new dialog, so the newest dialog is
        // still the one titled Oops.
        ZSJSBridge.reportError("");
        ZSJSBridge.reportError("{bad");
        assertEquals(error, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void authorizeOtherPlatforms() {
        ready();
        events.clear();
        // With no custom handler, a non-WeChat platform answers -1 with a fixed message and keeps
        // state s1. Once setAuthorize is called, the handler's code and info pass through
        // unchanged: 0 and qq-token, with state s2.
        ZSJSBridge.authorize("qq", "s1");
        ZSSdkAgent.setAuthorize((type, result) -> result.result(0, type + "-token"));
        ZSJSBridge.authorize("qq", "s2");
        assertEquals("[onAuthorize[qq, -1, 没有自定义授权, s1], onAuthorize[qq, 0, qq-token, s2]]", events.toString());
    }
}
