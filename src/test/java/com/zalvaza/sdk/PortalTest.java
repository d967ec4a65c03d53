/*
 * Covers the game portal flow. getGamePortalData fetches the list from /api/apk_ad/index, keeps it
 * in the GamePortalManager singleton, and answers through onGamePortalData. clickGamePortal posts
 * a click log, opens the game, and answers onGamePortalListener with 0 or -1. Tests write the
 * manager's games, runningIds and lastRequestTime directly to reach each branch.
 */
package com.zalvaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalvaza.game.MainActivity;
import com.zalvaza.gameportal.model.ZSGameInfo;
import com.zalvaza.game.SdkTestBase;

import java.util.ArrayList;
import java.util.List;

import lib.sdk.portal.manager.GamePortalManager;
import org.json.JSONObject;
import org.junit.Test;
import sdk.util.SdkUtils;

public class PortalTest extends SdkTestBase {
    private GamePortalManager manager;

    private List<String> portal() {
        List<String> list = new ArrayList<>();
        // The loop iterates over a copy of events, because callbacks may add entries while it
        // runs. Portal events keep their arrival order.
        for (String event : new ArrayList<>(events)) {
            if (event.startsWith("onGamePortal")) {
                list.add(event);
            }
        }
        return list;
    }

    private String loadList() {
        ZSJSBridge.getGamePortalData();
        await(() -> !portal().isEmpty());
        // Skips the 20-character prefix "onGamePortalData[3, " and the closing "]". This only fits
        // a single-digit code such as 3.
        return portal().get(0).substring(20, portal().get(0).length() - 1);
    }

    @Test
    public void gamePortalDataIsServedThenCachedAndFailureIsReported() throws Exception {
        ready();
        manager = GamePortalManager.getInstance();
        int before = server.requests("/api/apk_ad/index").size();
        String data = loadList();
        // The first load answers with code 3 and a list of three games, and the manager holds the
        // same three.
        assertTrue(portal().get(0).startsWith("onGamePortalData[3, {"));
        assertEquals(3, new JSONObject(data).getJSONArray("list").length());
        assertEquals(3, manager.games.size());

        // A second call inside the cache window answers at once with code 0 and identical data.
        // The index request count grows by one only.
        ZSJSBridge.getGamePortalData();
        assertEquals("onGamePortalData[0, " + data + "]", portal().get(1));
        assertEquals(before + 1, server.requests("/api/apk_ad/index").size());

        // Zeroing lastRequestTime expires the cache. The queue answers null for every URL, so the
        // request fails, and the failure is reported as -1 with the Volley error class name.
        manager.lastRequestTime = 0;
        SdkUtils.requestQueue = queue(url -> null);
        ZSJSBridge.getGamePortalData();
        await(() -> portal().size() == 3);
        assertTrue(portal().get(2), portal().get(2).startsWith("onGamePortalData[-1, com.android.volley.NoConnectionError"));
    }

    @Test
    public void clickOpensListedGameAndRefusesBadClicks() throws Exception {
        MainActivity activity = ready();
        manager = GamePortalManager.getInstance();
        ComponentName app = new ComponentName("com.example.tilerun", "com.example.tilerun.Main");
        // Registering a launcher activity for the package lets the game listed with that package
        // be opened by its launcher intent.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
        loadList();
        List<JSONObject> logs = server.requests("/api/apk_ad/click_log");

        ZSJSBridge.clickGamePortal("u1", 101);
        await(() -> portal().contains("onGamePortalListener[101, 0]"));
        // The new click log sits at the index equal to the count taken before clicking. It carries
        // link_id and user_id.
        JSONObject log = server.requests("/api/apk_ad/click_log").get(logs.size());
        assertEquals("101", log.getString("link_id"));
        assertEquals("u1", log.getString("user_id"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://portal.example/games/101", opened.getDataString());
        // Game 101 opened its URL with ACTION_VIEW. Game 102 opens the registered launcher
        // activity. Afterwards runningIds is empty again.
        ZSJSBridge.clickGamePortal("u1", 102);
        await(() -> portal().contains("onGamePortalListener[102, 0]"));
        assertEquals(app, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(manager.runningIds.isEmpty());

        List<String> expected = portal();
        // These refusals answer -1 at once, so no await is needed. The refused clicks are: an id
        // not in the list (999), an id already in runningIds (103), 101 while ids 1 and 2 are in
        // runningIds, and an empty user id.
        ZSJSBridge.clickGamePortal("u1", 999);
        expected.add("onGamePortalListener[999, -1]");
        manager.runningIds.add(103);
        ZSJSBridge.clickGamePortal("u1", 103);
        expected.add("onGamePortalListener[103, -1]");
        manager.runningIds.add(1);
        manager.runningIds.add(2);
        ZSJSBridge.clickGamePortal("u1", 101);
        expected.add("onGamePortalListener[101, -1]");
        manager.runningIds.clear();
        ZSJSBridge.clickGamePortal("", 101);
        expected.add("onGamePortalListener[101, -1]");
        assertEquals(expected, portal());
    }

    @Test
    public void clickTheBackEndRefusesIsReportedAndFreed() throws Exception {
        ready();
        manager = GamePortalManager.getInstance();
        // A game holding only an id is added straight to the list. Its click is refused by the
        // back end, reported as -1, and its id is removed from runningIds.
        manager.games.add(new ZSGameInfo(new JSONObject().put("id", 104)));
        ZSJSBridge.clickGamePortal("u1", 104);
        await(() -> portal().contains("onGamePortalListener[104, -1]"));
        assertTrue(manager.runningIds.isEmpty());
    }
}
