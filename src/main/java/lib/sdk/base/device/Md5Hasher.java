/*
 * Static helpers that read device and app facts and hash text. Each getter falls back to an empty
 * string or 0 instead of throwing when a value is unavailable or not permitted. oaid is a shared
 * slot that OaidListener writes.
 */
package lib.sdk.base.device;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import sdk.util.SdkUtils;

/**
 * Device ids and the md5 hash the SDK signs and names users with.
 */
public class Md5Hasher {
    public static String oaid;

    /**
     * The UTF-8 bytes are hashed and then hex-encoded by SdkUtils.toHex. Every Java platform must
     * provide MD5, so the catch only turns a checked exception into an unchecked one.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return SdkUtils.toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getImei(Context context) {
        // Above API 28 ordinary apps cannot read the IMEI, and without READ_PHONE_STATE
        // getDeviceId throws a SecurityException, so both cases return an empty string.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = manager.getDeviceId();
        return imei == null ? "" : imei;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels divided by density gives dp, truncated, so 2340 px at density 3.0 gives 780.
        return (int) (metrics.heightPixels / metrics.density);
    }

    public static String getMacAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static String getIpAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        int ip = info == null ? 0 : info.getIpAddress();
        if (ip == 0) {
            return "";
        }
        // The int holds the address with the first octet in its low byte, so 0x0101A8C0 reads as
        // 192.168.1.1.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    private static WifiInfo wifiInfo(Context context) {
        // The application context is used so the Wi-Fi manager is not tied to an activity.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }
}
