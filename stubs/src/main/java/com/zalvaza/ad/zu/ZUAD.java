// Stand-in for the ZSAD ad SDK (ad service): what its banner, interstitial, native and video ads
// share. load answers loaded, show before load answers an error, hide reports the ad hidden,
// setPosition logs, destroy unloads it. Events reach the listener on the activity's UI thread.
package com.zalvaza.ad.zu;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.ad.ZSADAgent;
import com.zalvaza.ad.listener.ADListener;

import java.util.ArrayList;

import lib.sdk.ad.model.AdUnit;

public class ZUAD {
    public static final int ERROR_NOT_LOADED = 4001;

    public final Activity activity;
    final ADListener listener;
    boolean loaded;

    ZUAD(Activity activity, ArrayList<AdUnit> units, ADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        log("load");
        loaded = true;
        activity.runOnUiThread(listener::onLoad);
    }

    public void show() {
        log("show");
        if (!loaded) {
            activity.runOnUiThread(() -> listener.onError(ERROR_NOT_LOADED, "ad not loaded"));
            return;
        }
        activity.runOnUiThread(() -> {
            listener.onShow(true);
            shown();
        });
    }

    public void hide() {
        log("hide");
        activity.runOnUiThread(() -> listener.onShow(false));
    }

    public void setPosition(int x, int y) {
        log("setPosition " + x + " " + y);
    }

    /** A destroyed ad is no longer loaded: a later show answers the error of a show before load. */
    public void destroy() {
        log("destroy");
        loaded = false;
    }

    /** Called after the ad was shown; a full-screen ad closes here. */
    void shown() {
    }

    /** A full-screen ad is used up by its showing: it closes and must be loaded again. */
    void close(boolean rewarded) {
        loaded = false;
        log("close rewarded=" + rewarded);
        listener.onClose(rewarded);
    }

    private void log(String what) {
        Log.d(ZSADAgent.TAG, getClass().getSimpleName() + " " + what);
    }
}
