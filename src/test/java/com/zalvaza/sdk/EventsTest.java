/*
 * Checks that the bridge's event calls reach the tracker, the channel reporter and the stat SDKs.
 * Effects are observed through requests captured by the test server and through tagged log lines.
 * The server keeps requests across tests, so mark records the tracker and channel counts before
 * each test, and tracked and channelLogs only look past those counts. Static flags in AdConfig,
 * ReyunConfig and TalkingDataConfig decide which paths run. activate sets AdConfig.dmpMarket
 * before each activeEvent, which selects the channel to start.
 */
package com.zalvaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvaza.game.SdkTestBase;

import java.util.List;
import java.util.stream.Collectors;

import lib.sdk.core.config.AdConfig;
import lib.sdk.stat.agent.ReyunConfig;
import lib.sdk.stat.agent.TalkingDataConfig;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import sdk.channel.config.InitConfig;
import sdk.channel.state.GdtInitState;
import sdk.channel.state.KwaiInitState;
import sdk.channel.state.PapInitState;

public class EventsTest extends SdkTestBase {
    /**
     * Indexes taken in mark. Sublists starting here leave out posts made by earlier tests.
     */
    private int trackerFrom;
    private int channelFrom;

    @Before
    public void mark() {
        trackerFrom = server.requests("/api/log/tracker").size();
        channelFrom = server.requests("/api/log/channel").size();
    }

    /** The tracker's events of this test, by name. */
    private List<JSONObject> tracked(String name) {
        List<JSONObject> all = server.requests("/api/log/tracker");
        // A post with no event field gives an empty optString, so such posts match only
        // tracked("").
        return all.subList(trackerFrom, all.size()).stream()
                .filter(e -> name.equals(e.optString("event"))).collect(Collectors.toList());
    }

    /** The channel reporter's logs of this test, by logType (posts may arrive in any order). */
    private List<JSONObject> channelLogs(String type) {
        List<JSONObject> all = server.requests("/api/log/channel");
        return all.subList(channelFrom, all.size()).stream()
                .filter(e -> type.equals(e.optString("logType"))).collect(Collectors.toList());
    }

    /**
     * Each market value makes one activeEvent call for that market, letting a test start several
     * channels in one line.
     */
    private void activate(int... markets) {
        for (int market : markets) {
            AdConfig.dmpMarket = market;
            ZSJSBridge.activeEvent();
        }
    }

    @Test
    public void activeEventStartsTheTrackerOfTheSettings() throws Exception {
        ready();
        ZSJSBridge.activeEvent();
        // The tracker posts asynchronously, so the test waits until exactly one init-cost event
        // exists. Its header carries the aid and channel taken from the settings.
        await(() -> tracked("bav2b_sdk_init_cost").size() == 1);
        JSONObject header = tracked("bav2b_sdk_init_cost").get(0).getJSONObject("header");
        assertEquals("10001", header.getString("aid"));
        assertEquals("zs26", header.getString("channel"));
    }

    @Test
    public void channelsStartOnceAndOnlyWithFullSettings() throws Exception {
        ready();
        InitConfig full = AdConfig.channelConfig;
        // With an empty InitConfig, activating markets 2, 3 and 4 must leave all three init flags
        // false.
        AdConfig.channelConfig = new InitConfig();
        activate(2, 3, 4);
        assertFalse(KwaiInitState.initialized || GdtInitState.initialized || PapInitState.initialized);

        AdConfig.channelConfig = full;
        // Every market is activated twice, yet each tag holds a single init entry, so a channel
        // starts at most once.
        activate(1, 2, 3, 4, 1, 2, 3, 4);
        assertEquals(List.of("init kw001 cgds zs26 oaid=null debug=true"), logs("TurboAgent"));
        assertEquals(List.of("init 1110001 gdtkey zs26", "logAction START_APP"), logs("GDTAction"));
        assertEquals(List.of("init pap001 papkey debug=true"), logs("PAPAction"));

        // 7 with empty GDT_SET_ID and pdd_app_pm_id: the default channel is reported
        activate(7);
        // Market 7 with its channel ids empty reports the default channel type. The post arrives
        // asynchronously, hence the await.
        await(() -> channelLogs("active").size() == 1);
        JSONObject active = channelLogs("active").get(0);
        assertEquals("default", active.getString("cType"));
        assertEquals("rep001", active.getString("reportAppId"));
    }

    @Test
    public void userEventsReachOnlyTheChannelsThatAreOn() throws Exception {
        ready();
        // With ReyunConfig off and no channel started, login and register reach only CrashReport's
        // setUserId. The four channel tags must stay empty.
        ReyunConfig.enabled = false;
        ZSJSBridge.loginEvent("weixin", "u1", true);
        ZSJSBridge.registerEvent("weixin", "u1", true);
        ZSJSBridge.payEvent("wx", "gem", "Gems", "g1", 2, "wxpay", "CNY", false, 600);
        ZSJSBridge.nextDayStayEvent();
        assertEquals(List.of("setUserId u1", "setUserId u1"), logs("CrashReport"));
        for (String tag : new String[]{"Tracking", "TurboAgent", "ActionUtils", "PAPActionHelper"}) {
            assertEquals(tag, List.of(), logs(tag));
        }

        ReyunConfig.enabled = true;
        // Once the channels are started, the same pay amount of 600 appears as 600.0 under
        // Tracking and as 6.0 under TurboAgent, which is 600 / 100. The sublist from 1 to 6 skips
        // TurboAgent's init line at index 0.
        activate(1, 2, 3, 4, 7);
        ZSJSBridge.loginEvent("weixin", "u2", true);
        ZSJSBridge.registerEvent("weixin", "u2", false);
        ZSJSBridge.payEvent("wx", "gem", "Gems", "g1", 2, "wxpay", "CNY", true, 600);
        ZSJSBridge.nextDayStayEvent();
        ZSJSBridge.weekStayEvent();
        assertEquals(List.of("setLoginSuccessBusiness u2", "setRegisterWithAccountID u2",
                "setPayment g1 wxpay CNY 600.0"), logs("Tracking"));
        assertEquals(List.of("onAppActive", "onRegister", "onPay 6.0", "onNextDayStay", "onWeekStay"),
                logs("TurboAgent").subList(1, 6));
        assertEquals(List.of("onLogin weixin true", "onRegister weixin false"), logs("ActionUtils"));
        assertEquals(List.of("onEventRegister 4 false", "onEventOrderWay 2 600 true"), logs("PAPActionHelper"));

        // The tracker and channel posts are asynchronous. Waiting for all three at once avoids
        // reading partial lists.
        await(() -> tracked("purchase").size() == 1 && channelLogs("login").size() == 1
                && channelLogs("accountCreate").size() == 1);
        JSONObject purchase = tracked("purchase").get(0).getJSONObject("params");
        // The is_success flag of payEvent becomes the string "yes" here, and registerEvent's false
        // becomes "no" just below.
        assertEquals("{\"content_type\":\"gem\",\"content_name\":\"Gems\",\"content_id\":\"g1\",\"content_num\":2,"
                + "\"payment_channel\":\"wxpay\",\"currency\":\"CNY\",\"is_success\":\"yes\",\"currency_amount\":600}",
                purchase.toString());
        assertEquals("no", tracked("register").get(0).getJSONObject("params").getString("is_success"));
        JSONObject login = channelLogs("login").get(0);
        JSONObject create = channelLogs("accountCreate").get(0);
        // The channel login post carries account u2, server id 1, the default channel type and the
        // report app id from the settings.
        assertEquals("u2 1 default rep001", login.getString("accountId") + " " + login.getInt("serverId")
                + " " + login.getString("cType") + " " + login.getString("reportAppId"));
        assertEquals("u2 default", create.getString("accountId") + " " + create.getString("cType"));
    }

    @Test
    public void customEventSendsOnlyAnEventWithAnId() throws Exception {
        ready();
        ZSJSBridge.activeEvent();
        // An empty eventId and malformed JSON both send nothing. Only level_up is posted, carrying
        // its params.
        ZSJSBridge.customEvent("{\"eventId\":\"\",\"params\":{\"a\":1}}");
        ZSJSBridge.customEvent("{\"eventId\":\"bad\"");
        ZSJSBridge.customEvent("{\"eventId\":\"level_up\",\"params\":{\"level\":3}}");
        await(() -> tracked("level_up").size() == 1);
        assertEquals(3, tracked("level_up").get(0).getJSONObject("params").getInt("level"));
        assertEquals(List.of(), tracked(""));
        assertEquals(List.of(), tracked("bad"));
    }

    @Test
    public void statEventsReachTheirSdks() {
        ready();
        // Params are parsed as JSON into a map. Text that does not parse, such as "not json" or
        // "{oops", is passed on as null rather than raising an error.
        ZSJSBridge.onEvent("win", "{\"stage\":\"s1\"}");
        ZSJSBridge.onEventBegin("fight", "not json");
        ZSJSBridge.onEventEnd("fight", "{\"hp\":5}");
        // After TalkingDataConfig is switched off, StatService still receives the lose event but
        // TCAgent does not. onPageStart and onPageEnd still reach TCAgent, so page tracking
        // ignores this flag.
        TalkingDataConfig.enabled = false;
        ZSJSBridge.onEvent("lose", "{oops");
        ZSJSBridge.reportCustomProperty("vip", "2");
        assertEquals(List.of("trackCustomKVEvent win {stage=s1}", "trackCustomBeginKVEvent fight null",
                "trackCustomEndKVEvent fight {hp=5}", "trackCustomKVEvent lose null",
                "reportCustomProperty {\"vip\":\"2\"}"), logs("StatService"));
        // The begin/end pair for fight leaves a single setEvent line under Tracking.
        assertEquals(List.of("setEvent fight"), logs("Tracking"));

        ZSJSBridge.onPageStart("shop");
        ZSJSBridge.onPageEnd("shop");
        assertEquals(List.of("onEvent win null {stage=s1}", "onPageStart shop", "onPageEnd shop"), logs("TCAgent"));
        ZSJSBridge.putBuglyUserData("level", "9");
        // putBuglyUserData reaches CrashReport as a putUserData line with the key and value.
        assertTrue(logs("CrashReport").contains("putUserData level 9"));
    }
}
