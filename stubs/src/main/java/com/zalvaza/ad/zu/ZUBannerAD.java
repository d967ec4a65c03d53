// Stand-in for the ZSAD ad SDK (ad service): a banner ad. It loads when created and reports its size.
package com.zalvaza.ad.zu;

import android.app.Activity;

import com.zalvaza.ad.listener.ADListener;

import java.util.ArrayList;

import lib.sdk.ad.model.AdUnit;

public class ZUBannerAD extends ZUAD {
    public ZUBannerAD(Activity activity, ArrayList<AdUnit> units, int width, int height, ADListener listener) {
        super(activity, units, listener);
        load();
        activity.runOnUiThread(() -> listener.onResize(height, width));
    }
}
