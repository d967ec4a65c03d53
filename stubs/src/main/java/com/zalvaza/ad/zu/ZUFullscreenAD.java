// Stand-in for the ZSAD ad SDK (ad service): a fullscreen video ad. A shown one closes at once, without reward.
package com.zalvaza.ad.zu;

import android.app.Activity;

import com.zalvaza.ad.listener.ADListener;

import java.util.ArrayList;

import lib.sdk.ad.model.AdUnit;

public class ZUFullscreenAD extends ZUAD {
    public ZUFullscreenAD(Activity activity, ArrayList<AdUnit> units, ADListener listener) {
        super(activity, units, listener);
    }

    @Override
    void shown() {
        close(false);
    }
}
