/*
 * Lazy singleton registry of live ad objects. Banners and native ads sit in lists, and their
 * position is the index their events use. Interstitial, rewarded and fullscreen ads are kept in
 * maps that hold one ad per adUnitId. The collections are a plain ArrayList and HashMap with no
 * locking of their own.
 */
package lib.sdk.core.manager;

import com.zalvaza.ad.zu.ZUBannerAD;
import com.zalvaza.ad.zu.ZUFullscreenAD;
import com.zalvaza.ad.zu.ZUInterstitialAD;
import com.zalvaza.ad.zu.ZUNativeAD;
import com.zalvaza.ad.zu.ZURewardedVideoAD;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The ads the game has created: banners and native ads by index, the others by adUnitId.
 */
public class AdManager {
    private static AdManager instance;

    public final ArrayList<ZUBannerAD> banners = new ArrayList<>();
    public final ArrayList<ZUNativeAD> nativeAds = new ArrayList<>();
    public final HashMap<String, ZUInterstitialAD> interstitialAds = new HashMap<>();
    public final HashMap<String, ZURewardedVideoAD> rewardedVideoAds = new HashMap<>();
    public final HashMap<String, ZUFullscreenAD> fullscreenAds = new HashMap<>();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
