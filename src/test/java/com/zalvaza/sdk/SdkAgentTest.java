/*
 * Covers ZSSdkAgent setup: initialising from manifest meta-data or from an explicit ZSSdkConfig,
 * the SDK result callback fired through afterPermission, JS and Java event listeners, and the
 * show/hide and network events raised by MainActivity.
 */
package com.zalvaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import base.sdk.agent.core.SdkServer;
import base.sdk.support.DebugConfig;
import com.zalvaza.game.MainActivity;
import com.zalvaza.game.SdkTestBase;
import com.zalvaza.sdk.manager.ZSSdkConfig;

import java.util.ArrayList;
import java.util.List;

import lib.sdk.core.config.AdConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class SdkAgentTest extends SdkTestBase {
    @Test
    public void resultFiresOnlyAfterAGoodInitAndOnce() {
        int[] results = new int[1];
        ZSSdkAgent.setSdkResult(() -> results[0]++);
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // Each required key is removed in turn. Init must fail and log the key followed by the
        // fixed suffix. The copy restores the removed key, so the next pass misses only one key.
        for (String missing : new String[]{"ZS_APP_ID", "ZS_APP_CHANNEL"}) {
            Bundle kept = new Bundle(meta);
            meta.remove(missing);
            SdkServer.getInstance().initialized = false;
            AdConfig.appId = null;
            AdConfig.channel = null;
            ZSSdkAgent.initSdk(app);
            ZSSdkAgent.afterPermission();
            assertFalse(missing, SdkServer.getInstance().initialized);
            assertTrue(logs("ZS_SDK").stream().anyMatch(m -> m.endsWith(missing + "为空")));
            meta.putAll(kept);
        }
        // Neither failed init fired the result callback.
        assertEquals(0, results[0]);

        ZSSdkAgent.setSdkResult(null);
        // The explicit config sets appId and channel. Its last argument false turns
        // DebugConfig.debug off.
        ZSSdkAgent.initSdk(app, new ZSSdkConfig("cfg_id", "cfg_channel", "cfg_secret", false));
        assertEquals("cfg_id cfg_channel", AdConfig.appId + " " + AdConfig.channel);
        assertFalse(DebugConfig.debug);
        ZSSdkAgent.afterPermission();
        ZSSdkAgent.setSdkResult(() -> results[0]++);
        // The first afterPermission runs with no callback set. Setting one and calling again fires
        // it exactly once, so the count goes from 0 to 1.
        ZSSdkAgent.afterPermission();
        assertEquals(1, results[0]);
    }

    @Test
    public void listenersGetEventsUntilRemoved() {
        ready();
        List<String> urls = new ArrayList<>();
        ZSSdkAgent.JSEvalCallback js = urls::add;
        ZSSdkAgent.onJSEvent(js);
        int[] loads = new int[1];
        ZSSdkAgent.setGameLoad(() -> loads[0]++);
        ZSJSBridge.gameLoadResult();
        // The JS listener gets a javascript:ZSSDK.onAuthorize URL with the string arguments
        // quoted. gameLoadResult reaches the events list and the game-load callback once.
        SdkServer.getInstance().callback.onAuthorize("qq", 0, "info", "st");
        assertTrue(events.contains("gameLoadResult[]"));
        assertEquals(1, loads[0]);
        assertTrue(urls.toString(), urls.contains("javascript:ZSSDK.onAuthorize(\"qq\",0,\"info\",\"st\")"));

        ZSSdkAgent.offJSEvent(js);
        // The Java callback feeding events is taken from the server's list so it can be removed.
        // After both removals nothing is recorded, and urls keeps only its two earlier entries.
        ZSSdkAgent.JAVAEvalCallback java = SdkServer.getInstance().javaEvalCallbacks.get(0);
        ZSSdkAgent.offJAVAEvent(java);
        events.clear();
        ZSJSBridge.gameLoadResult();
        assertTrue(events.isEmpty());
        assertEquals(2, urls.size());
    }

    @Test
    public void reportsBackFrontAndNetworkChanges() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() reports onShow, pause then stop reports onHide, and start reports onShow again.
        assertTrue(events.toString(), events.contains("onShow[]"));
        events.clear();
        controller.pause().stop();
        assertEquals("[onHide[]]", events.toString());
        controller.start();
        assertEquals("[onHide[], onShow[]]", events.toString());

        events.clear();
        // A connectivity broadcast yields exactly one onNetworkStatusChange event once the main
        // looper has run.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("onNetworkStatusChange["));
    }
}
