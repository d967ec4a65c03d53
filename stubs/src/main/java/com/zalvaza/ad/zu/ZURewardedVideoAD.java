// Stand-in for the ZSAD ad SDK (ad service): a rewarded video ad. A shown one closes at once with its reward.
package com.zalvaza.ad.zu;

import android.app.Activity;

import com.zalvaza.ad.listener.ADListener;

import java.util.ArrayList;

import lib.sdk.ad.model.AdUnit;

public class ZURewardedVideoAD extends ZUAD {
    public ZURewardedVideoAD(Activity activity, ArrayList<AdUnit> units, ADListener listener) {
        super(activity, units, listener);
    }

    @Override
    void shown() {
        close(true);
    }
}
