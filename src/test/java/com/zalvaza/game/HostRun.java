/*
 * Runs the whole start once and prints what happens. SDK log lines go to stdout and every url the
 * page is sent is collected. Once the SDK is ready, the run calls login, the active event and the
 * portal data request. It waits for the onGamePortalData callback, then reports the load result
 * and prints the collected urls.
 */
package com.zalvaza.game;

import base.sdk.agent.core.SdkServer;
import com.zalvaza.sdk.ZSJSBridge;
import com.zalvaza.sdk.ZSSdkAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: runs the app in its host here, Robolectric, against the back-end
 * stand-in, and prints the SDK's ready result, the javascript: urls the page gets and the SDK's log.
 */
public class HostRun extends SdkTestBase {
    @Test
    public void run() {
        // Sending ShadowLog to stdout makes every log line appear in the run's output.
        ShadowLog.stream = System.out;
        List<String> urls = new ArrayList<>();
        ZSSdkAgent.onJSEvent(urls::add);
        System.out.println("back end stand-in at " + server.baseUrl());
        ready();
        // ready grants the permission up front, so this wait ends once start-up finishes.
        await(() -> SdkServer.getInstance().isReady());
        System.out.println("SDK result: ready=" + SdkServer.getInstance().isReady());
        ZSJSBridge.login();
        ZSJSBridge.activeEvent();
        ZSJSBridge.getGamePortalData();
        // The portal answer comes back from the local server, so the run waits on the recorded
        // events rather than returning at once.
        await(() -> events.stream().anyMatch(event -> event.startsWith("onGamePortalData")));
        ZSJSBridge.gameLoadResult();
        urls.forEach(url -> System.out.println("page <- " + url));
    }
}
