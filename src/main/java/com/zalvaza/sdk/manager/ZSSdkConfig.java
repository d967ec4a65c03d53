/*
 * Immutable holder for the app id, channel, secret and debug switch that a host builds and passes
 * in. It only carries the values and checks none of them, so null strings pass through unchanged.
 */
package com.zalvaza.sdk.manager;

/**
 * SDK settings a host app passes to ZSSdkAgent.initSdk; they win over the manifest meta-data.
 */
public class ZSSdkConfig {
    private final String appId;
    private final String channel;
    private final String secret;
    private final boolean debug;

    public ZSSdkConfig(String appId, String channel, String secret, boolean debug) {
        this.appId = appId;
        this.channel = channel;
        this.secret = secret;
        this.debug = debug;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getSecret() {
        return secret;
    }

    public boolean isDebug() {
        return debug;
    }
}
