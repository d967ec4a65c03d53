// Stand-in for the ZSAD ad SDK (ad service): the listener of banner, interstitial, native,
// rewarded video and fullscreen video ads.
package com.zalvaza.ad.listener;

public interface ADListener {
    void onLoad();

    void onError(int code, String msg);

    /** state: true when the ad is shown, false when it is hidden. */
    void onShow(boolean state);

    void onResize(int height, int width);

    void onClose(boolean rewarded);
}
