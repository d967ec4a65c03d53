/*
 * Stores the OAID in Md5Hasher.oaid only when the device reports support, so an unsupported device
 * leaves any earlier value untouched.
 */
package base.sdk.support.oaid;

import com.bun.miitmdid.core.OaidCallback;

import lib.sdk.base.device.Md5Hasher;
import sdk.util.SdkUtils;

/**
 * Receives the device OAID from MdidSdkHelper and keeps it for login and device info.
 */
public class OaidListener implements OaidCallback {
    @Override
    public void onOaid(boolean supported, String oaid) {
        SdkUtils.logDebug("oaid supported=%s", supported);
        if (supported) {
            Md5Hasher.oaid = oaid;
        }
    }
}
