// Stand-in for the device OAID service's listener type (com.bun.miitmdid.core), which can't be had here.
package com.bun.miitmdid.core;

public interface OaidCallback {
    void onOaid(boolean supported, String oaid);
}
