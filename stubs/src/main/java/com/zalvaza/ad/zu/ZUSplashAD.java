// Stand-in for the ZSAD ad SDK (ad service): a splash ad. It shows when created and closes at once.
package com.zalvaza.ad.zu;

import android.app.Activity;

import com.zalvaza.ad.listener.SplashADListener;

import java.util.ArrayList;

import lib.sdk.ad.model.AdUnit;

public class ZUSplashAD {
    public ZUSplashAD(Activity activity, ArrayList<AdUnit> units, SplashADListener listener) {
        if (listener != null) {
            activity.runOnUiThread(() -> {
                listener.onShow();
                listener.onClose();
            });
        }
    }
}
