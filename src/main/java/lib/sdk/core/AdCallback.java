/*
 * Adapts one ad object's ADListener events to the host callback proxy, so every ad event reaches
 * SdkServer's listeners and the page. Each instance is fixed to one ad type and one key when
 * created, and each event is switched on that type. Types other than 1, 2, 3, 4 and 6 are dropped
 * silently. Interstitial, rewarded and fullscreen loads send two events: the on-prefixed one
 * first, then the load event carrying true.
 */
package lib.sdk.core;

import base.sdk.agent.core.SdkServer;

import com.zalvaza.ad.listener.ADListener;
import com.zalvaza.sdk.ZSSdkAgent;

/**
 * Turns the events of one ad into the host events of its type: 1 banner, 2 interstitial,
 * 3 rewarded video, 4 native, 6 fullscreen video. Banners and native ads are named by their
 * index, the others by their adUnitId.
 */
public class AdCallback implements ADListener {
    private final int type;
    /**
     * Only one of index and adUnitId is meaningful: the index constructor leaves adUnitId null,
     * and the id constructor sets index to -1.
     */
    private final int index;
    private final String adUnitId;

    /**
     * For the types whose events carry an index, 1 and 4.
     */
    public AdCallback(int type, int index) {
        this.type = type;
        this.index = index;
        this.adUnitId = null;
    }

    /**
     * For the types whose events carry an adUnitId, 2, 3 and 6. Using the wrong constructor sends
     * -1 or null to the host.
     */
    public AdCallback(int type, String adUnitId) {
        this.type = type;
        this.index = -1;
        this.adUnitId = adUnitId;
    }

    /**
     * The callback is looked up on every event rather than stored, so it always goes through the
     * current singleton.
     */
    private static ZSSdkAgent.JAVAEvalCallback host() {
        return SdkServer.getInstance().callback;
    }

    @Override
    public void onLoad() {
        switch (type) {
            case 1:
                host().onBannerAdLoad(index);
                break;
            case 2:
                host().onInterstitialAdLoad(adUnitId);
                host().interstitialAdLoad(adUnitId, true);
                break;
            case 3:
                host().onRewardedVideoAdLoad(adUnitId);
                host().rewardedVideoAdLoad(adUnitId, true);
                break;
            case 4:
                host().onNativeAdLoad(index);
                break;
            case 6:
                host().onFullscreenAdLoad(adUnitId);
                host().fullscreenAdLoad(adUnitId, true);
                break;
        }
    }

    @Override
    public void onError(int code, String msg) {
        switch (type) {
            case 1:
                // The argument order differs by type: banner and native events put the code first,
                // while the id-based types put adUnitId first.
                host().onBannerAdError(code, index, msg);
                break;
            case 2:
                host().onInterstitialAdError(adUnitId, code, msg);
                break;
            case 3:
                host().onRewardedVideoAdError(adUnitId, code, msg);
                break;
            case 4:
                host().onNativeAdError(code, index, msg);
                break;
            case 6:
                host().onFullscreenAdError(adUnitId, code, msg);
                break;
        }
    }

    @Override
    public void onShow(boolean state) {
        switch (type) {
            case 1:
                host().bannerAdShow(index, state);
                break;
            case 2:
                host().interstitialAdShow(adUnitId, state);
                break;
            case 3:
                host().rewardedVideoAdShow(adUnitId, state);
                break;
            case 4:
                host().nativeAdShow(index, state);
                break;
            case 6:
                host().fullscreenAdShow(adUnitId, state);
                break;
        }
    }

    @Override
    public void onResize(int height, int width) {
        // Only banner and native ads resize, and height comes before width in both the listener
        // and the host event.
        if (type == 1) {
            host().onBannerAdResize(height, width, index);
        } else if (type == 4) {
            host().onNativeAdResize(height, width, index);
        }
    }

    @Override
    public void onClose(boolean rewarded) {
        // rewarded is passed on only for rewarded video, and closes of banner and native ads are
        // ignored.
        if (type == 2) {
            host().onInterstitialAdClose(adUnitId);
        } else if (type == 3) {
            host().onRewardedVideoAdClose(adUnitId, rewarded);
        } else if (type == 6) {
            host().onFullscreenAdClose(adUnitId);
        }
    }
}
