/*
 * Checks a fresh launch from start to finish. Building MainActivity leaves SdkServer with its base
 * context attached and initialized and AdConfig filled in, but not ready while READ_PHONE_STATE is
 * still being requested. Granting the permission, delivering the result and running the main
 * looper makes the server ready. After that, the content view's first child is a WebView that has
 * loaded the bundled index page.
 */
package com.zalvaza.game;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import base.sdk.agent.core.SdkServer;
import lib.sdk.core.config.AdConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class AppStartTest extends SdkTestBase {
    @Test
    public void sdkStartsFromMetaDataIsReadyAfterThePermissionStepAndThePageLoads() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SdkServer server = SdkServer.getInstance();
        assertTrue(server.baseContextAttached && server.initialized);
        assertEquals("zs_cgds zs26 cgds_app_secret", AdConfig.appId + " " + AdConfig.channel + " " + AdConfig.secret);
        assertFalse(server.isReady());
        // The activity's first permission request asks for READ_PHONE_STATE.
        assertEquals(READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // Granting the permission alone calls nothing, so the result is delivered by hand; 0 in
        // the results array means granted.
        activity.onRequestPermissionsResult(1, new String[]{READ_PHONE_STATE}, new int[]{0});
        // Work that the result posted to the main looper runs only when the looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(server.isReady());
        WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
    }
}
