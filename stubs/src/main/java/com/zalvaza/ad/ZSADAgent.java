// Stand-in for the ZSAD ad SDK (ad service): creates its ads for an activity from the ad settings
// and the configured units, logging what it is given under the tag "ZSAD".
package com.zalvaza.ad;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.ad.listener.ADListener;
import com.zalvaza.ad.listener.SplashADListener;
import com.zalvaza.ad.zu.ZUBannerAD;
import com.zalvaza.ad.zu.ZUFullscreenAD;
import com.zalvaza.ad.zu.ZUInterstitialAD;
import com.zalvaza.ad.zu.ZUNativeAD;
import com.zalvaza.ad.zu.ZURewardedVideoAD;
import com.zalvaza.ad.zu.ZUSplashAD;

import java.util.ArrayList;

import lib.sdk.ad.model.AdUnit;

import org.json.JSONObject;

public class ZSADAgent {
    public static final String TAG = "ZSAD";

    public static ZUSplashAD createSplashAd(Activity activity, JSONObject config, ArrayList<AdUnit> units,
            int x, int y, int width, int height, SplashADListener listener) {
        log("createSplashAd", activity, config, units, x, y, width, height);
        return new ZUSplashAD(activity, units, listener);
    }

    public static ZUBannerAD createBannerAd(Activity activity, JSONObject config, ArrayList<AdUnit> units,
            int x, int y, int width, int height, int refresh, ADListener listener) {
        log("createBannerAd", activity, config, units, x, y, width, height, refresh);
        return new ZUBannerAD(activity, units, width, height, listener);
    }

    public static ZUInterstitialAD createInterstitialAd(Activity activity, JSONObject config,
            ArrayList<AdUnit> units, int width, int height, ADListener listener) {
        log("createInterstitialAd", activity, config, units, width, height);
        return new ZUInterstitialAD(activity, units, listener);
    }

    public static ZUNativeAD createNativeAd(Activity activity, JSONObject config, ArrayList<AdUnit> units,
            int x, int y, int width, int height, ADListener listener) {
        log("createNativeAd", activity, config, units, x, y, width, height);
        return new ZUNativeAD(activity, units, width, height, listener);
    }

    public static ZURewardedVideoAD createRewardedVideoAd(Activity activity, JSONObject config,
            ArrayList<AdUnit> units, ADListener listener) {
        log("createRewardedVideoAd", activity, config, units);
        return new ZURewardedVideoAD(activity, units, listener);
    }

    public static ZUFullscreenAD createFullscreenAd(Activity activity, JSONObject config,
            ArrayList<AdUnit> units, ADListener listener) {
        log("createFullscreenAd", activity, config, units);
        return new ZUFullscreenAD(activity, units, listener);
    }

    private static void log(String what, Activity activity, JSONObject config, ArrayList<AdUnit> units,
            int... numbers) {
        StringBuilder text = new StringBuilder(what).append(' ').append(activity.getClass().getSimpleName())
                .append(' ').append(config).append(" [");
        for (AdUnit unit : units) {
            text.append(' ').append(unit.adUnitId).append(':').append(unit.type).append(':').append(unit.appKey);
        }
        text.append(" ]");
        for (int n : numbers) {
            text.append(' ').append(n);
        }
        Log.d(TAG, text.toString());
    }
}
