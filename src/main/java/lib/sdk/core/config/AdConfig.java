/*
 * Static store for the SDK's settings. SdkServer.readSettings fills most of it at launch, but
 * appId, secret and channel are not in the file, and launch passes appId and channel on to the
 * portal. The unit lists are final and refilled in place, so any reference to them sees the new
 * contents. The JSONObject configs are null when their key is absent, and channelConfig starts as
 * an empty InitConfig rather than null.
 */
package lib.sdk.core.config;

import org.json.JSONObject;

import java.util.ArrayList;

import lib.sdk.ad.model.AdUnit;
import sdk.channel.config.InitConfig;

/**
 * The app's ids and the SDK settings read from assets/zs_sdk_config.json at launch.
 */
public class AdConfig {
    public static String appId;
    public static String secret;
    public static String channel;
    public static int dmpMarket;
    public static int dmpConfig;
    public static InitConfig channelConfig = new InitConfig();
    public static String wxAppId;

    public static final ArrayList<AdUnit> adPositions = new ArrayList<>();
    public static JSONObject adConfig;
    public static final ArrayList<AdUnit> bannerUnits = new ArrayList<>();
    public static JSONObject bannerConfig;
    public static final ArrayList<AdUnit> interstitialUnits = new ArrayList<>();
    public static JSONObject interstitialConfig;
    public static final ArrayList<AdUnit> nativeUnits = new ArrayList<>();
    public static JSONObject nativeConfig;
    public static final ArrayList<AdUnit> rewardedUnits = new ArrayList<>();
    public static final ArrayList<AdUnit> fullscreenUnits = new ArrayList<>();
    public static JSONObject videoConfig;
}
