/*
 * Receives the X5 web core's pre-init callbacks and only logs them; the server passed to the
 * constructor is not kept.
 */
package base.sdk.agent.core;

import com.tencent.smtt.sdk.QbSdk;

import sdk.util.SdkUtils;

/**
 * Logs how the X5 web core started; nothing waits on it.
 */
public class X5InitCallback implements QbSdk.PreInitCallback {
    public X5InitCallback(SdkServer server) {
    }

    @Override
    public void onCoreInitFinished() {
        SdkUtils.logDebug("X5 core init finished");
    }

    @Override
    public void onViewInitFinished(boolean x5) {
        SdkUtils.logDebug("X5 view init finished, x5=%s", x5);
    }
}
