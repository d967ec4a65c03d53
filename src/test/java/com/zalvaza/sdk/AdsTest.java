/*
 * Drives the ad calls of ZSJSBridge and ZSSdkAgent after the SDK is ready. For each ad type it
 * checks the JAVA callback events in order, plus log lines under the ZSAD and ZS_SDK tags. Banner
 * and native ads are addressed by index, while interstitial, rewarded and fullscreen ads are
 * addressed by unit name.
 */
package com.zalvaza.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalvaza.game.SdkTestBase;

import lib.sdk.ad.model.AdUnit;
import lib.sdk.core.config.AdConfig;
import lib.sdk.core.manager.AdManager;

import org.junit.Test;

public class AdsTest extends SdkTestBase {
    private void start() {
        ready();
        // The events from start-up are cleared, so each list holds only what the test's own calls
        // produce.
        events.clear();
    }

    private void logged(String tag, String text) {
        // Passes if any message under the tag contains the text; on failure the whole message list
        // is shown.
        assertTrue(logs(tag).toString(), logs(tag).stream().anyMatch(m -> m.contains(text)));
    }

    @Test
    public void bannerShowsHidesAndMoves() {
        start();
        AdConfig.bannerUnits.add(new AdUnit("banner1", 1, "b1"));
        // An empty name gives index 0, the first banner created; "banner2" then gives 1, and an
        // unknown name gives -1.
        assertEquals(0, ZSJSBridge.createBannerAd("", 0, 0, 320, 50, 30));
        // The log line lists the units as name:number:id, banner1 first and then banner2.
        logged("ZSAD", "createBannerAd MainActivity {\"timeout\":5000} [ banner1:1:b1 banner2:2:b2 ] 0 0 320 50 30");
        assertEquals(1, ZSJSBridge.createBannerAd("banner2", 0, 0, 320, 50, 30));
        assertEquals(-1, ZSJSBridge.createBannerAd("nope", 0, 0, 320, 50, 30));
        ZSJSBridge.showBannerAd(1);
        ZSJSBridge.hideBannerAd(1);
        // setBannerAdPosition sends no event; it only logs the new x and y.
        ZSJSBridge.setBannerAdPosition(1, 5, 6);
        // Index 2 was never created, so showing it sends no event and logs only the not-found line
        // checked below.
        ZSJSBridge.showBannerAd(2);
        // The resize arguments are 50, then 320, then the index: the created height, the width and
        // the banner's index.
        assertEquals(asList("onBannerAdLoad[0]", "onBannerAdResize[50, 320, 0]", "onBannerAdLoad[1]",
                "onBannerAdResize[50, 320, 1]", "bannerAdShow[1, true]", "bannerAdShow[1, false]"), events);
        logged("ZSAD", "ZUBannerAD setPosition 5 6");
        logged("ZS_SDK", "需要显示的Banner不存在");
    }

    @Test
    public void nativeShowsHidesAndMoves() {
        start();
        AdConfig.nativeUnits.add(new AdUnit("native1", 1, "n1"));
        // As with banners, an empty name gives index 0.
        assertEquals(0, ZSJSBridge.createNativeAd("", 0, 0, 320, 200));
        logged("ZSAD", "createNativeAd MainActivity {\"timeout\":5000} [ native1:1:n1 native2:2:n2 ] 0 0 320 200");
        // Naming native1 again returns index 1 rather than an error, while an unknown name gives
        // -1.
        assertEquals(1, ZSJSBridge.createNativeAd("native1", 0, 0, 320, 200));
        assertEquals(-1, ZSJSBridge.createNativeAd("nope", 0, 0, 320, 200));
        ZSJSBridge.showNativeAd(1);
        ZSJSBridge.hideNativeAd(1);
        ZSJSBridge.setNativeAdPosition(1, 5, 6);
        // Index 2 was never created, so hiding it sends no event and logs only the not-found line.
        ZSJSBridge.hideNativeAd(2);
        // The resize arguments are 200, then 320, then the index: the created height, the width
        // and the ad's index.
        assertEquals(asList("onNativeAdLoad[0]", "onNativeAdResize[200, 320, 0]", "onNativeAdLoad[1]",
                "onNativeAdResize[200, 320, 1]", "nativeAdShow[1, true]", "nativeAdShow[1, false]"), events);
        logged("ZSAD", "ZUNativeAD setPosition 5 6");
        logged("ZS_SDK", "需要显示的原生广告不存在");
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        start();
        assertTrue(ZSJSBridge.createInterstitialAd("inter1", 300, 400));
        Object first = AdManager.getInstance().interstitialAds.get("inter1");
        // Creating the same name again returns true, but assertSame shows the first object is
        // kept.
        assertTrue(ZSJSBridge.createInterstitialAd("inter1"));
        assertSame(first, AdManager.getInstance().interstitialAds.get("inter1"));
        ZSJSBridge.loadInterstitialAd("inter1");
        ZSJSBridge.showInterstitialAd("inter1");
        // Showing the ad brings its close event straight away, so four events arrive in this
        // order.
        assertEquals(asList("onInterstitialAdLoad[inter1]", "interstitialAdLoad[inter1, true]",
                "interstitialAdShow[inter1, true]", "onInterstitialAdClose[inter1]"), events);
    }

    @Test
    public void rewardedVideoGivesItsRewardAfterLoad() {
        start();
        assertTrue(ZSJSBridge.createRewardedVideoAd("video1"));
        // A second create of the same name returns false, unlike an interstitial.
        assertFalse(ZSJSBridge.createRewardedVideoAd("video1"));
        // Showing before a load gives error 4001, "ad not loaded", as the first event.
        ZSJSBridge.showRewardedVideoAd("video1");
        ZSJSBridge.loadRewardedVideoAd("video1");
        ZSJSBridge.showRewardedVideoAd("video1");
        // The close event carries true as its second argument.
        assertEquals(asList("onRewardedVideoAdError[video1, 4001, ad not loaded]",
                "onRewardedVideoAdLoad[video1]", "rewardedVideoAdLoad[video1, true]",
                "rewardedVideoAdShow[video1, true]", "onRewardedVideoAdClose[video1, true]"), events);
    }

    @Test
    public void fullscreenVideoShowsAfterLoad() {
        start();
        assertTrue(ZSJSBridge.createFullscreenAd("full1"));
        // A second create of the same name returns false, as with rewarded video.
        assertFalse(ZSJSBridge.createFullscreenAd("full1"));
        ZSJSBridge.showFullscreenAd("full1");
        ZSJSBridge.loadFullscreenAd("full1");
        ZSJSBridge.showFullscreenAd("full1");
        // The close event carries only the unit name, without a flag.
        assertEquals(asList("onFullscreenAdError[full1, 4001, ad not loaded]", "onFullscreenAdLoad[full1]",
                "fullscreenAdLoad[full1, true]", "fullscreenAdShow[full1, true]", "onFullscreenAdClose[full1]"),
                events);
    }

    @Test
    public void destroyedAdsAnswerTheirErrorAndUnitsCanBeCreatedAgain() {
        start();
        ZSJSBridge.createBannerAd("banner1", 0, 0, 320, 50, 30);
        ZSJSBridge.createNativeAd("native1", 0, 0, 320, 200);
        ZSJSBridge.createInterstitialAd("inter1", 300, 400);
        Object interstitial = AdManager.getInstance().interstitialAds.get("inter1");
        assertTrue(ZSJSBridge.createRewardedVideoAd("video1"));
        // The create events are cleared, so the list holds only what the destroys and shows
        // produce.
        events.clear();
        ZSJSBridge.destroyBannerAd(0);
        ZSJSBridge.destroyNativeAd(0);
        // Native index 1 and the unit "nope" were never created; destroying them sends no event,
        // as the final list shows.
        ZSJSBridge.destroyNativeAd(1);
        ZSJSBridge.destroyInterstitialAd("inter1");
        ZSJSBridge.destroyRewardedAd("video1");
        ZSJSBridge.destroyRewardedAd("nope");
        ZSJSBridge.showBannerAd(0);
        ZSJSBridge.showNativeAd(0);
        // After their destroy, showing banner 0 and native 0 each answers error 4001 with index 0.
        assertEquals(asList("onBannerAdError[4001, 0, ad not loaded]", "onNativeAdError[4001, 0, ad not loaded]"),
                events);
        logged("ZS_SDK", "需要显示的原生广告不存在");
        logged("ZSAD", "ZUInterstitialAD destroy");
        logged("ZSAD", "ZURewardedVideoAD destroy");
        assertTrue(ZSJSBridge.createInterstitialAd("inter1", 300, 400));
        // A create after destroy makes a new object, whereas the repeated create in the
        // interstitial test kept the old one.
        assertNotSame(interstitial, AdManager.getInstance().interstitialAds.get("inter1"));
        // The rewarded unit can be created again after destroy, because this create returns true
        // rather than false.
        assertTrue(ZSJSBridge.createRewardedVideoAd("video1"));
    }

    @Test
    public void splashTakesDeduplicatedPositionsOfTheCurrentActivity() {
        // Called before start, with no game activity built yet, it returns null.
        assertNull(ZSSdkAgent.createSplashAd("", 0, 0, 320, 480, null));
        start();
        AdConfig.adPositions.add(new AdUnit("splash1", 1, "s1"));
        // An unknown position name also gives null, while an empty name gives a splash ad.
        assertNull(ZSSdkAgent.createSplashAd("nope", 0, 0, 320, 480, null));
        assertNotNull(ZSSdkAgent.createSplashAd("", 0, 0, 320, 480, null));
        // The logged list holds splash1 only once, although it was added above.
        logged("ZSAD", "createSplashAd MainActivity {\"timeout\":5000} [ splash1:1:s1 splash2:2:s2 ] 0 0 320 480");
    }
}
