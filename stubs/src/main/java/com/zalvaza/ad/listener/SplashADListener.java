// Stand-in for the ZSAD ad SDK (ad service): the listener of a splash ad.
package com.zalvaza.ad.listener;

public interface SplashADListener {
    void onShow();

    void onClose();
}
