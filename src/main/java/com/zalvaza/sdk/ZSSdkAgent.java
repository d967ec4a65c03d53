/*
 * Static entry point that routes host-app calls into the shared SdkServer singleton and the global
 * AdConfig and DebugConfig fields. The expected order is attachBaseContext first, then initSdk
 * from the Application, with callbacks registered before or after. initSdk takes app id, channel
 * and secret from a ZSSdkConfig, fills any still-empty ones from manifest meta-data, and stops
 * early if the id or channel is missing. On success it starts the web engine, image loader and
 * server launch, and hooks activity lifecycle events. createSplashAd reads the ad positions held
 * in AdConfig and asks ZSADAgent for a splash ad on the current activity.
 */
package com.zalvaza.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import sdk.util.SdkUtils;
import base.sdk.agent.core.ActivityLifecycleHandler;
import base.sdk.agent.core.SdkServer;
import base.sdk.agent.core.X5InitCallback;
import base.sdk.support.DebugConfig;
import base.sdk.support.oaid.OaidListener;
import lib.sdk.ad.model.AdUnit;
import lib.sdk.core.config.AdConfig;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.smtt.sdk.QbSdk;
import com.zalvaza.ad.ZSADAgent;
import com.zalvaza.ad.listener.SplashADListener;
import com.zalvaza.ad.zu.ZUSplashAD;
import com.zalvaza.sdk.manager.ZSSdkConfig;

import java.util.ArrayList;
import java.util.Map;

public class ZSSdkAgent {

    /**
     * 初始化SDK的回调
     */
    public interface SdkResult {
        /**
         * 初始化完成回调
         */
        void onResult();
    }

    /**
     * 游戏加载完成回调
     */
    public interface GameLoadResult {
        /**
         * 游戏加载完成回调
         */
        void onResult();
    }

    /**
     * 授权回调
     */
    public interface Authorize {
        /**
         * 请求调用授权的回调
         *
         * @param type         携带的参数
         * @param authorizeResult 授权结果
         */
        void onAuthorize(String type, AuthorizeResult authorizeResult);
    }

    /**
     * An instance is handed to Authorize.onAuthorize, and the host calls result on it to report
     * the outcome code and data back to the SDK.
     */
    public interface AuthorizeResult {
        /**
         * 授权结果回调
         *
         * @param code          结果码
         * @param authorizeInfo 授权的信息
         */
        void result(int code, String authorizeInfo);
    }

    /**
     * 执行JavaScript代码的回调
     */
    public interface JSEvalCallback {
        /**
         * 返回调用执行JavaScript代码
         *
         * @param url 需要执行JavaScript代码
         */
        void onCallJS(String url);
    }

    /**
     * Java端事件的回调
     */
    public interface JAVAEvalCallback {
        /**
         * Listeners are added to SdkServer.javaEvalCallbacks through onJAVAEvent and taken out
         * again through offJAVAEvent.
         */
        void bannerAdShow(int location, boolean state);

        void fullscreenAdLoad(String adUnitId, boolean result);

        void fullscreenAdShow(String adUnitId, boolean result);

        void gameLoadResult();

        void interstitialAdLoad(String adUnitId, boolean result);

        void interstitialAdShow(String adUnitId, boolean result);

        void nativeAdShow(int location, boolean state);

        void onAuthorize(String data, int code, String msg, String url);

        void onBannerAdError(int errCode, int posId, String errMsg);

        void onBannerAdLoad(int posId);

        void onBannerAdResize(int height, int width, int posId);

        void onClipBoardData(String middleData);

        void onFullscreenAdClose(String adUnitId);

        void onFullscreenAdError(String adUnitId, int errCode, String errMsg);

        void onFullscreenAdLoad(String adUnitId);

        void onGamePortalData(int dataVersion, String middleData);

        void onGamePortalListener(int posId, int order);

        void onHide();

        void onInterstitialAdClose(String adUnitId);

        void onInterstitialAdError(String adUnitId, int errCode, String errMsg);

        void onInterstitialAdLoad(String adUnitId);

        void onLogin(Map<String, String> value);

        void onNativeAdError(int errCode, int posId, String errMsg);

        void onNativeAdLoad(int posId);

        void onNativeAdResize(int height, int width, int posId);

        void onNetworkStatusChange(boolean connected, String networkType);

        void onRewardedVideoAdClose(String adUnitId, boolean result);

        void onRewardedVideoAdError(String adUnitId, int errCode, String errMsg);

        void onRewardedVideoAdLoad(String adUnitId);

        void onShow();

        void rewardedVideoAdLoad(String adUnitId, boolean result);

        void rewardedVideoAdShow(String adUnitId, boolean state);
    }

    /**
     * 初始化SDK
     */
    public static void initSdk(Application application) {
        // With a null config, only AdConfig values already set or the manifest meta-data can
        // supply the app id, channel and secret.
        initSdk(application, null);
    }

    /**
     * 设置SDK初始化结果回调
     */
    public static void setSdkResult(ZSSdkAgent.SdkResult sdkResult) {
        // Only one result callback is held, so a later call replaces the earlier one.
        SdkServer server = SdkServer.getInstance();
        server.sdkResult = sdkResult;
        // If the server is already ready, the callback runs at once, so a callback set after
        // readiness still gets its result.
        if (server.isReady()) {
            if (server.sdkResult != null) {
                server.sdkResult.onResult();
            }
        }
    }

    /**
     * 设置游戏加载结果回调
     */
    public static void setGameLoad(ZSSdkAgent.GameLoadResult gameLoadResult) {
        SdkServer server = SdkServer.getInstance();
        server.gameLoadResult = gameLoadResult;
    }

    /**
     * 设置授权调用接口
     */
    public static void setAuthorize(ZSSdkAgent.Authorize authorize) {
        SdkServer server = SdkServer.getInstance();
        // Only one authorize handler is kept, and each call replaces the previous one.
        server.authorize = authorize;
    }

    /**
     * attachBaseContext环境
     */
    public static void attachBaseContext(Context context) {
        SdkServer server = SdkServer.getInstance();
        // A failure in JLibrary.InitEntry is swallowed, and the flag below is still set, so
        // initSdk will not warn even when this step failed.
        try {
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            // 加载失败时忽略
        }
        server.baseContextAttached = true;
    }

    /**
     * 授权完成，业务流程继续
     */
    public static void afterPermission() {
        SdkServer server = SdkServer.getInstance();
        // A server that was launched earlier is resumed, and otherwise it is launched now, in both
        // cases with true where initSdk passes false.
        if (server.launched) {
            server.resume(true);
        } else {
            server.launch(true);
        }
    }

    /**
     * 初始化SDK
     */
    public static void initSdk(Application application, ZSSdkConfig zsSdkConfig) {
        SdkServer server = SdkServer.getInstance();
        // This only logs a warning, and initialization carries on without the attached context.
        if (!server.baseContextAttached) {
           SdkUtils.logWarning("请先调用attachBaseContext方法，否则调用登录方法会失败");
        }
        // Explicit config values are written first, and DebugConfig.debug changes only when a
        // config is given.
        if (zsSdkConfig != null) {
            AdConfig.appId = zsSdkConfig.getAppId();
            AdConfig.secret = zsSdkConfig.getSecret();
            AdConfig.channel = zsSdkConfig.getChannel();
            DebugConfig.debug = zsSdkConfig.isDebug();
        }
        server.application = application;
        try {
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                // TextUtils.isEmpty treats both null and "" as empty, so meta-data fills only
                // fields the config left blank. For example, a config with app id "x" and an empty
                // channel keeps "x" and takes ZS_APP_CHANNEL from the manifest.
                if (TextUtils.isEmpty(AdConfig.appId)) {
                    AdConfig.appId = applicationInfo.metaData.getString("ZS_APP_ID");
                }
                if (TextUtils.isEmpty(AdConfig.channel)) {
                    AdConfig.channel = applicationInfo.metaData.getString("ZS_APP_CHANNEL");
                }
                if (TextUtils.isEmpty(AdConfig.secret)) {
                    AdConfig.secret = applicationInfo.metaData.getString("ZS_APP_SECRET");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is only printed, and the checks below then decide whether to go on.
            e.printStackTrace();
        }

        // A missing app id or channel returns before the server is launched and before initialized
        // is set, while a missing secret only warns.
        if (TextUtils.isEmpty(AdConfig.appId)) {
            SdkUtils.logError("ZS_APP_ID为空");
            return;
        }
        if (TextUtils.isEmpty(AdConfig.channel)) {
            SdkUtils.logError("ZS_APP_CHANNEL为空");
            return;
        }
        if (TextUtils.isEmpty(AdConfig.secret)) {
            SdkUtils.logWarning("ZS_APP_SECRET为空，可能影响数据获取");
        }
        try {
            // Exceptions from the OAID SDK are printed and skipped, so init goes on without it.
            MdidSdkHelper.InitSdk(application, true, new OaidListener());
        } catch (Exception e) {
            e.printStackTrace();
        }


        {
            SdkUtils.logDebug("initX5");
            // The X5 callback gets the server so the init result can be reported back to it.
            QbSdk.initX5Environment(application, new X5InitCallback(server));
        }
        {
            SdkUtils.logDebug("initImageLoader");
            // Images shown through the global ImageLoader are cached in memory and on disk by
            // default.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)// 設置下載的圖片是否緩存在SD卡中
                    .build(); // 创建配置过的DisplayImageOption对象
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(application).defaultDisplayImageOptions(defaultOptions).build();
            ImageLoader.getInstance().init(config);
        }
        // The launch comes before the lifecycle handler is registered, and initialized is set
        // last, so it turns true only after every step above has returned.
        server.launch(false);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(server));

        server.initialized = true;
    }

    public static void onJAVAEvent(ZSSdkAgent.JAVAEvalCallback callback) {
        // The same instance must be passed to offJAVAEvent to remove it.
        SdkServer.getInstance().javaEvalCallbacks.add(callback);
    }

    public static void offJAVAEvent(ZSSdkAgent.JAVAEvalCallback callback) {
        SdkServer.getInstance().javaEvalCallbacks.remove(callback);
    }

    public static void onJSEvent(ZSSdkAgent.JSEvalCallback callback) {
        // Callbacks are held in SdkServer.jsEvalCallbacks until offJSEvent is called with the same
        // instance.
        SdkServer.getInstance().jsEvalCallbacks.add(callback);
    }

    public static void offJSEvent(ZSSdkAgent.JSEvalCallback callback) {
        SdkServer.getInstance().jsEvalCallbacks.remove(callback);
    }

    public static ZUSplashAD createSplashAd(String adUnitId, int x, int y, int width, int height, SplashADListener splashListener) {
        // A null listener is only logged and is still passed to ZSADAgent unchanged.
        if (splashListener == null) {
               SdkUtils.logWarning("here==========");
        }
        // If the server is not ready, this logs and falls through to return null.
        if (!SdkServer.getInstance().isReady()) {
            SdkUtils.logError("请先初始化SDK");
        } else {
            ArrayList<AdUnit> units = new ArrayList<>();
            for (int i = 0; i < AdConfig.adPositions.size(); i++) {
                AdUnit unit = AdConfig.adPositions.get(i);
                // An empty adUnitId matches every configured position, while a null adUnitId
                // matches none and leads to the error below.
                if (unit.adUnitId.equals(adUnitId) || "".equals(adUnitId)) {
                    // 跳过类型和广告ID都相同的重复广告位
                    boolean flag = false;
                    // Only the first position of each type and appKey pair is kept; for example,
                    // positions (1,"a"), (1,"a") and (2,"a") leave two entries.
                    for (int j = 0; j < units.size(); j++) {
                        if (unit.type == units.get(j).type) {
                            if (unit.appKey.equals(units.get(j).appKey)) {
                                flag = true;
                                break;
                            }
                        }
                    }
                    if (!flag) {
                        units.add(unit);
                    }
                }
            }
            // When no position matched, null is returned.
            if (units.size() == 0) {
                SdkUtils.logError("开屏广告的adUnitId错误");
            } else {
                // The ad is created on the server's current activity with the global
                // AdConfig.adConfig and the filtered units.
                return ZSADAgent.createSplashAd(SdkServer.getInstance().currentActivity, AdConfig.adConfig, units, x, y, width, height, splashListener);
            }
        }
        // Callers must handle null, which comes back when the SDK is not ready or no unit matched.
        return null;
    }
}
