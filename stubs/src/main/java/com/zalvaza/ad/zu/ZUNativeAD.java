// Stand-in for the ZSAD ad SDK (ad service): a native ad. It loads when created and reports its size.
package com.zalvaza.ad.zu;

import android.app.Activity;

import com.zalvaza.ad.listener.ADListener;

import java.util.ArrayList;

import lib.sdk.ad.model.AdUnit;

public class ZUNativeAD extends ZUAD {
    public ZUNativeAD(Activity activity, ArrayList<AdUnit> units, int width, int height, ADListener listener) {
        super(activity, units, listener);
        load();
        activity.runOnUiThread(() -> listener.onResize(height, width));
    }
}
