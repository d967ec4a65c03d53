// Stand-in for the Kwai attribution SDK (ad conversion service): the proxy that gives it the device OAID.
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
