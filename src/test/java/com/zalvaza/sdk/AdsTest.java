package com.zalvaza.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalvaza.ad.zu.ZUSplashAD;
import com.zalvaza.game.SdkTestBase;

import lib.sdk.core.manager.AdManager;

import org.junit.Test;

public class AdsTest extends SdkTestBase {
    private Activity start() {
        Activity activity = ready();
        events.clear();
        return activity;
    }

    private void logged(String tag, String text) {
        assertTrue(logs(tag).toString(), logs(tag).stream().anyMatch(m -> m.contains(text)));
    }

    @Test
    public void bannerShowsHidesAndMoves() {
        start();
        assertEquals(0, ZSJSBridge.createBannerAd("", 0, 0, 320, 50, 30));
        assertEquals(2, AdManager.getInstance().banners.get(0).units.size());
        assertEquals(1, ZSJSBridge.createBannerAd("banner2", 0, 0, 320, 50, 30));
        assertEquals(-1, ZSJSBridge.createBannerAd("nope", 0, 0, 320, 50, 30));
        ZSJSBridge.showBannerAd(1);
        ZSJSBridge.hideBannerAd(1);
        ZSJSBridge.setBannerAdPosition(1, 5, 6);
        ZSJSBridge.showBannerAd(2);
        assertEquals(asList("onBannerAdLoad[0]", "onBannerAdResize[50, 320, 0]", "onBannerAdLoad[1]",
                "onBannerAdResize[50, 320, 1]", "bannerAdShow[1, true]", "bannerAdShow[1, false]"), events);
        logged("ZSAD", "ZUBannerAD setPosition 5 6");
        logged("ZS_SDK", "需要显示的Banner不存在");
    }

    @Test
    public void nativeShowsHidesAndMoves() {
        start();
        assertEquals(0, ZSJSBridge.createNativeAd("", 0, 0, 320, 200));
        assertEquals(2, AdManager.getInstance().nativeAds.get(0).units.size());
        assertEquals(1, ZSJSBridge.createNativeAd("native1", 0, 0, 320, 200));
        assertEquals(-1, ZSJSBridge.createNativeAd("nope", 0, 0, 320, 200));
        ZSJSBridge.showNativeAd(1);
        ZSJSBridge.hideNativeAd(1);
        ZSJSBridge.setNativeAdPosition(1, 5, 6);
        ZSJSBridge.hideNativeAd(2);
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
        assertTrue(ZSJSBridge.createInterstitialAd("inter1"));
        assertSame(first, AdManager.getInstance().interstitialAds.get("inter1"));
        ZSJSBridge.loadInterstitialAd("inter1");
        ZSJSBridge.showInterstitialAd("inter1");
        assertEquals(asList("onInterstitialAdLoad[inter1]", "interstitialAdLoad[inter1, true]",
                "interstitialAdShow[inter1, true]", "onInterstitialAdClose[inter1]"), events);
    }

    @Test
    public void rewardedVideoGivesItsRewardAfterLoad() {
        start();
        assertTrue(ZSJSBridge.createRewardedVideoAd("video1"));
        assertFalse(ZSJSBridge.createRewardedVideoAd("video1"));
        ZSJSBridge.showRewardedVideoAd("video1");
        ZSJSBridge.loadRewardedVideoAd("video1");
        ZSJSBridge.showRewardedVideoAd("video1");
        assertEquals(asList("onRewardedVideoAdError[video1, 4001, ad not loaded]",
                "onRewardedVideoAdLoad[video1]", "rewardedVideoAdLoad[video1, true]",
                "rewardedVideoAdShow[video1, true]", "onRewardedVideoAdClose[video1, true]"), events);
    }

    @Test
    public void fullscreenVideoShowsAfterLoad() {
        start();
        assertTrue(ZSJSBridge.createFullscreenAd("full1"));
        assertFalse(ZSJSBridge.createFullscreenAd("full1"));
        ZSJSBridge.showFullscreenAd("full1");
        ZSJSBridge.loadFullscreenAd("full1");
        ZSJSBridge.showFullscreenAd("full1");
        assertEquals(asList("onFullscreenAdError[full1, 4001, ad not loaded]", "onFullscreenAdLoad[full1]",
                "fullscreenAdLoad[full1, true]", "fullscreenAdShow[full1, true]", "onFullscreenAdClose[full1]"),
                events);
    }

    @Test
    public void splashTakesDeduplicatedPositionsOfTheCurrentActivity() {
        assertNull(ZSSdkAgent.createSplashAd("", 0, 0, 320, 480, null));
        Activity activity = start();
        assertNull(ZSSdkAgent.createSplashAd("nope", 0, 0, 320, 480, null));
        ZUSplashAD all = ZSSdkAgent.createSplashAd("", 0, 0, 320, 480, null);
        assertEquals("splash1 splash2", all.units.get(0).adUnitId + " " + all.units.get(1).adUnitId);
        assertEquals(2, all.units.size());
        assertSame(activity, ZSSdkAgent.createSplashAd("splash2", 0, 0, 320, 480, null).activity);
    }

    @Test
    public void everyCreateFailsBeforeReady() {
        assertEquals(-1, ZSJSBridge.createBannerAd("", 0, 0, 320, 50, 30));
        assertEquals(-1, ZSJSBridge.createNativeAd("", 0, 0, 320, 200));
        assertFalse(ZSJSBridge.createInterstitialAd("inter1", 300, 400));
        assertFalse(ZSJSBridge.createRewardedVideoAd("video1"));
        assertFalse(ZSJSBridge.createFullscreenAd("full1"));
        assertTrue(events.isEmpty());
    }
}
