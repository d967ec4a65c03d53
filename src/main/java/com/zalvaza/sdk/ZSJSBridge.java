/*
 * Exposes native features to a web game running in a WebView through static methods that
 * JavaScript calls via @JavascriptInterface. The features are login codes, device info, clipboard,
 * dialogs, toasts, vibration, downloads, WeiXin share and auth, analytics fan-out and the ad
 * lifecycle. Nearly every method reads shared singleton state from SdkServer.getInstance(): the
 * initialized or ready flag, the current activity, the application and the host callback. Most
 * methods log an error and return early when the SDK is not set up. Results that arrive later go
 * back through sdkCore.callback rather than through return values. Ads must be created before they
 * are loaded, shown or destroyed: banners and native ads are addressed by the list index that
 * create returns, while interstitial, rewarded and fullscreen ads are addressed by their adUnitId
 * key in AdManager's maps.
 */
package com.zalvaza.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import lib.sdk.ad.model.AdUnit;
import lib.sdk.base.device.Md5Hasher;
import lib.sdk.base.device.PrefsHelper;
import lib.sdk.core.AdCallback;
import lib.sdk.core.config.AdConfig;
import lib.sdk.core.manager.AdManager;
import lib.sdk.core.manager.AuthorizeCallback;
import lib.sdk.core.report.ErrorDialog;
import lib.sdk.core.weixin.AuthRunnable;
import lib.sdk.core.weixin.ShareImageRunnable;
import lib.sdk.core.weixin.ShareTextRunnable;
import lib.sdk.portal.GamePortalCallback;
import lib.sdk.portal.GamePortalDataCallback;
import lib.sdk.portal.manager.ClickTask;
import lib.sdk.portal.manager.GamePortalManager;
import lib.sdk.portal.manager.IndexTask;
import lib.sdk.portal.net.RequestCallbacks;
import lib.sdk.stat.agent.MtaConfig;
import lib.sdk.stat.agent.ReyunConfig;
import lib.sdk.stat.agent.TalkingDataConfig;
import base.sdk.agent.core.SdkServer;
import base.sdk.support.DebugConfig;
import sdk.channel.state.BdTrackerState;
import sdk.channel.state.ChannelReporter;
import sdk.channel.state.GdtInitState;
import sdk.channel.state.KwaiInitState;
import sdk.channel.state.PapInitState;
import sdk.tracker.Tracker;
import sdk.tracker.util.TrackerUtils;
import sdk.util.SdkUtils;

import com.alibaba.fastjson.JSON;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.ActionUtils;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.stat.StatService;
import com.tendcloud.tenddata.TCAgent;
import com.xunmeng.pap.action.PAPActionHelper;
import com.zalvaza.ad.ZSADAgent;
import com.zalvaza.ad.zu.ZUBannerAD;
import com.zalvaza.ad.zu.ZUFullscreenAD;
import com.zalvaza.ad.zu.ZUInterstitialAD;
import com.zalvaza.ad.zu.ZUNativeAD;
import com.zalvaza.ad.zu.ZURewardedVideoAD;
import com.zalvaza.gameportal.model.ZSGameInfo;
import com.zalvaza.sdk.authorize.WeiXin;
import com.zalvaza.sdk.report.Bugly;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all JavaScript callers share one bridge; the only state this class
 * holds itself is the cached system-info map and the tracked loading dialog.
 */
public class ZSJSBridge {
    /**
     * Reported to JavaScript as the "SDKVersion" entry of getSystemInfo.
     */
    public static final int SDK_VERSION = 1;

    /**
     * Filled with device facts on the first getSystemInfo call after it is found empty; the
     * network, Bluetooth, location and Wi-Fi entries are overwritten on every call. getSystemInfo
     * returns this same instance, so callers share and can mutate it.
     */
    public static HashMap<String, Object> mSystemInfo = new HashMap<>();

    /**
     * The one loading dialog currently on screen, or null; it is read and written only inside
     * runnables posted to the UI thread by showLoading and hideLoading.
     */
    private static ProgressDialog mLoadingDialog;

    /**
     * Starts channel tracking by handing SdkUtils.initChannel the application plus the static
     * AdConfig values and the current DebugConfig.debug flag; unlike most methods there is no
     * initialized check before reading the application.
     */
    @JavascriptInterface
    public static void activeEvent() {
        SdkUtils.initChannel(SdkServer.getInstance().application,
                AdConfig.dmpMarket, AdConfig.channelConfig, AdConfig.channel,
                DebugConfig.debug);
    }

    /**
     * Routes an auth request by platform: "weixin" goes to the WeiXin auth runnable, and anything
     * else goes to the host-supplied handler. In every case the caller's state string travels with
     * the request so the answer can be matched to it.
     */
    @JavascriptInterface
    public static void authorize(String platform, String state) {
        SdkServer sdkCore = SdkServer.getInstance();
        if (!sdkCore.initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        if ("weixin".equals(platform)) {
            Activity activity = sdkCore.currentActivity;
            // When WeiXin.check() reports anything other than ERR_OK, the method ends without
            // calling onAuthorize, so JavaScript gets no reply for this request.
            if (WeiXin.check() == WeiXin.ErrType.ERR_OK) {
                SdkUtils.logDebug("WeiXin sendAuth");
                // JavascriptInterface methods run on a WebView background thread, so the WeiXin
                // request is posted to the activity's UI thread instead of being run here.
                activity.runOnUiThread(new AuthRunnable(state));
            }
        } else {
            ZSSdkAgent.Authorize authorizeHandler = sdkCore.authorize;
            if (authorizeHandler == null) {
                // With no custom handler registered, JavaScript gets an immediate failure with
                // code -1, carrying its own platform and state back.
                sdkCore.callback.onAuthorize(platform, -1, "没有自定义授权", state);
            } else {
                // The AuthorizeCallback holds sdkCore, platform and state so that the handler can
                // report its result later, from any point in its flow.
                authorizeHandler.onAuthorize(platform, new AuthorizeCallback(sdkCore, platform, state));
            }
        }
    }

    /**
     * Returns the extras of the Intent that launched the current activity as a JSON string. The
     * result is "{}" when there are no extras and "" when the SDK is not initialized.
     */
    @JavascriptInterface
    public static String getLaunchOptionsSync() {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return "";
        }
        Bundle extras = SdkServer.getInstance().currentActivity.getIntent().getExtras();
        JSONObject json = new JSONObject();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    // JSONObject.wrap turns collections, arrays and maps into JSON types; when it
                    // returns null, put removes the key, so that extra is simply absent.
                    json.put(key, JSONObject.wrap(extras.get(key)));
                } catch (JSONException e) {
                    // put throws for non-finite numbers such as NaN; only that key is skipped and
                    // the loop continues with the rest.
                    e.printStackTrace();
                }
            }
        }
        return json.toString();
    }

    // 点击小游戏入口图标
    @JavascriptInterface
    public static void clickGamePortal(String userId, final int id) {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        // The user id is stored before it is validated, so an empty argument overwrites an earlier
        // valid one and then fails the check below.
        GamePortalManager.getInstance().userId = userId;
        final Activity activity = SdkServer.getInstance().currentActivity;
        // Every rejection below passes the game id as errno, so JavaScript receives (id, -1) and
        // the message text only reaches the log.
        final GamePortalCallback callback = new GamePortalCallback() {
            @Override
            public void onError(int errno, String errmsg) {
                SdkServer sdkCore = SdkServer.getInstance();
                sdkCore.callback.onGamePortalListener(errno, -1);
            }
        };
        GamePortalManager manager = GamePortalManager.getInstance();
        if (TextUtils.isEmpty(manager.userId)) {
            SdkUtils.logError("请先设置userId");
            callback.onError(id, "请先设置userId");
            return;
        }
        // Two guards: a game id may not run twice at once, and at most three ids may run together.
        // For example, with 5, 7 and 9 running, a click on 11 is rejected, and so is a second
        // click on 7.
        if (manager.runningIds.contains(id)) {
            SdkUtils.logError("任务正在进行中");
            callback.onError(id, "任务正在进行中");
            return;
        }
        if (manager.runningIds.size() >= 3) {
            SdkUtils.logError("超过最大任务数");
            callback.onError(id, "超过最大任务数");
            return;
        }
        // 取列表中最后一个id相同的游戏
        ZSGameInfo gameInfo = null;
        for (ZSGameInfo info : manager.games) {
            if (info.getId() == id) {
                gameInfo = info;
            }
        }
        // An unknown id is rejected before it is added to runningIds, so it never takes one of the
        // three slots.
        if (gameInfo == null) {
            SdkUtils.logError("请确认id是否正确");
            callback.onError(id, "请确认id是否正确");
            return;
        }
        // The id is added only after every check has passed, so rejected clicks never count toward
        // the limit of three.
        manager.runningIds.add(id);
        Application application = manager.application;
        String currentUserId = manager.userId;
        String apkId = manager.apkId;
        String channel = manager.channel;
        // ClickTask gets the activity and the matched game info and is passed to postSigned as the
        // response handler for the click log.
        ClickTask task = new ClickTask(manager, callback, id, activity, gameInfo);
        JSONObject json = new JSONObject();
        try {
            json.put("apk_id", apkId);
            json.put("channel", channel);
            json.put("user_id", currentUserId);
            json.put("link_id", String.valueOf(id));
            // The timestamp is whole seconds, found by integer division of milliseconds; for
            // example 12345678 ms becomes "12345".
            json.put("timestamp", String.valueOf(new Date().getTime() / 1000L));
        } catch (JSONException e) {
            // If building the body fails, the request is still sent with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }
        SdkUtils.postSigned(application, "https://portal.example/api/apk_ad/click_log", json,
                RequestCallbacks.DEFAULT, task);
    }

    // 获取电池信息
    @JavascriptInterface
    public static int getBatteryInfo() {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return 0;
        }
        Context context = SdkServer.getInstance().application;
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything, so there is nothing to unregister.
        Intent intent = context.registerReceiver(null, filter);
        int level = 0;
        if (intent != null) {
            int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Integer percentage: level 37 on scale 50 gives 3700 / 50 = 74. If the extras are
            // missing, the defaults give 0 * 100 / 100 = 0.
            level = batteryLevel * 100 / batteryScale;
        }
        return level;
    }

    // 获取渠道
    @JavascriptInterface
    public static String getChannel() {
        // No initialized check: the static channel is returned as it stands, which may be null
        // before configuration.
        return AdConfig.channel;
    }

    // 获取粘贴板数据
    @JavascriptInterface
    public static void getClipboardData() {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        SdkServer.getInstance().currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The current activity is read again when the runnable runs, so if the activity
                // changed after posting, the newer one is used.
                Context context = SdkServer.getInstance().currentActivity;
                String result = "";
                ClipboardManager clipboard = null;
                try {
                    clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                } catch (Exception e) {
                    // 无法获取剪贴板服务时返回空字符串
                }
                if (clipboard != null) {
                    ClipData data = clipboard.getPrimaryClip();
                    if (data != null) {
                        // Only the first clip item is read; an item without text, such as a bare
                        // URI, leaves the result as "".
                        ClipData.Item item = data.getItemAt(0);
                        if (item != null && item.getText() != null) {
                            result = item.getText().toString();
                        }
                    }
                }
                SdkServer sdkCore = SdkServer.getInstance();
                sdkCore.callback.onClipBoardData(result);
            }
        });
    }

    // 获取DMP配置
    @JavascriptInterface
    public static int getDMPConfig() {
        // Returns the static DMP config value without checking initialization.
        return AdConfig.dmpConfig;
    }

    // 获取DMP市场
    @JavascriptInterface
    public static int getDMPMarket() {
        // Returns the static DMP market value without checking initialization; activeEvent passes
        // the same value to SdkUtils.initChannel.
        return AdConfig.dmpMarket;
    }

    // 获取小游戏入口数据
    @JavascriptInterface
    public static void getGamePortalData() {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        // Every message routed through this callback is reported with code -1, including the "not
        // initialized" text sent below.
        GamePortalDataCallback callback = new GamePortalDataCallback() {
            @Override
            public void onData(String data) {
                SdkServer sdkCore = SdkServer.getInstance();
                sdkCore.callback.onGamePortalData(-1, data);
            }
        };
        GamePortalManager manager = GamePortalManager.getInstance();
        if (!manager.initialized) {
            SdkUtils.logError("请先初始化");
            callback.onData("请先初始化");
            return;
        }
        long time = new Date().getTime();
        // 十分钟内重复请求时返回缓存结果
        if (time - manager.lastRequestTime < 600000L && !TextUtils.isEmpty(manager.cachedData)) {
            SdkUtils.logDebug("请求太快，返回上次结果");
            String data = manager.cachedData;
            SdkServer.getInstance().callback.onGamePortalData(0, data);
            return;
        }
        // The time is recorded before the request is sent, so the ten-minute window starts now.
        // While cachedData is still empty, a repeat call still reaches the network, because the
        // cache check needs non-empty data.
        manager.lastRequestTime = time;
        Application application = manager.application;
        String apkId = manager.apkId;
        String channel = manager.channel;
        IndexTask task = new IndexTask(manager, callback);
        JSONObject json = new JSONObject();
        try {
            json.put("apk_id", apkId);
            json.put("channel", channel);
            // Seconds since the epoch, found the same way as in the click log body.
            json.put("timestamp", String.valueOf(new Date().getTime() / 1000L));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkUtils.postSigned(application, "https://portal.example/api/apk_ad/index", json,
                RequestCallbacks.DEFAULT, task);
    }

    // 微信分享，未传图片路径时分享文字
    @JavascriptInterface
    public static void shareAppMessage(String title, String path, int withShareTicket) {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        if (TextUtils.isEmpty(path)) {
            Activity activity = SdkServer.getInstance().currentActivity;
            // The second argument handed to the runnable is the current time rendered by
            // Date.toString.
            String url = new Date().toString();
            if (WeiXin.check() == WeiXin.ErrType.ERR_OK) {
                SdkUtils.logDebug("WeiXin shareText");
                activity.runOnUiThread(new ShareTextRunnable(title, url, withShareTicket));
            }
        } else {
            Activity activity = SdkServer.getInstance().currentActivity;
            String url = new Date().toString();
            if (WeiXin.check() == WeiXin.ErrType.ERR_OK) {
                SdkUtils.logDebug("WeiXin shareImage");
                activity.runOnUiThread(new ShareImageRunnable(path, url, withShareTicket));
            }
        }
    }

    // 获取版本号
    @JavascriptInterface
    public static int getVersionCode() {
        // No initialized check; the version code is read through Md5Hasher using the current
        // activity.
        return Md5Hasher.getVersionCode(SdkServer.getInstance().currentActivity);
    }

    // 设置是否调试模式
    @JavascriptInterface
    public static void setEnableDebug(boolean enableDebug) {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
        }
        DebugConfig.debug = enableDebug;
    }

    // 是否调试模式
    @JavascriptInterface
    public static boolean isAppDebug() {
        return DebugConfig.debug;
    }

    // 设置剪切板内容
    @JavascriptInterface
    public static void setClipboardData(String text) {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        ClipboardManager cmb = (ClipboardManager) SdkServer.getInstance().currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("test", text));
    }

    @JavascriptInterface
    public static void exitMiniProgram() {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        SdkServer.getInstance().currentActivity.finish();
    }

    // 退出游戏
    public static void exit() {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
        }
        System.exit(0);
    }

    @JavascriptInterface
    public static void loginEvent(String provider, String userId, boolean success) {
        Bugly.setUserId(userId);
        if (ReyunConfig.enabled) {
            SdkUtils.logDebug("Tracking loginEvent");
            Tracking.setLoginSuccessBusiness(userId);
        }
        if (KwaiInitState.initialized) {
            // On login the Kwai agent gets an app-active event, not a login event.
            TurboAgent.onAppActive();
        }
        if (GdtInitState.initialized) {
            ActionUtils.onLogin(provider, success);
        }
        if (ChannelReporter.enabled) {
            JSONObject json = new JSONObject();
            try {
                json.put("logType", "login");
                json.put("accountId", userId);
                // serverId is fixed at 1, but the extras are copied after it, so an extras entry
                // named "serverId" replaces it because put overwrites existing keys.
                json.put("serverId", 1);
                for (String key : ChannelReporter.extras.keySet()) {
                    json.put(key, ChannelReporter.extras.get(key));
                }
            } catch (Exception e) {
                // On a build error, the partly filled JSON is still reported below.
                e.printStackTrace();
            }
            ChannelReporter.report(json);
        }
    }

    @JavascriptInterface
    public static void registerEvent(String method, String userId, boolean success) {
        Bugly.setUserId(userId);
        if (ReyunConfig.enabled) {
            SdkUtils.logDebug("Tracking registerEvent");
            Tracking.setRegisterWithAccountID(userId);
        }
        if (BdTrackerState.initialized) {
            try {
                JSONObject json = new JSONObject();
                json.put("method", method);
                json.put("is_success", success ? "yes" : "no");
                Tracker.onEvent("register", json);
            } catch (JSONException e) {
                // A JSON failure is reported through TrackerUtils and skips only the Tracker
                // event; the trackers after it still run.
                TrackerUtils.report(e);
            }
        }
        if (KwaiInitState.initialized) {
            TurboAgent.onRegister();
        }
        if (PapInitState.initialized) {
            PAPActionHelper.onEventRegister(4, success);
        }
        if (GdtInitState.initialized) {
            ActionUtils.onRegister(method, success);
        }
        if (ChannelReporter.enabled) {
            JSONObject json = new JSONObject();
            try {
                json.put("logType", "accountCreate");
                json.put("accountId", userId);
                json.put("serverId", 1);
                // As in loginEvent, the extras are applied last and override the fixed fields when
                // their keys match.
                for (String key : ChannelReporter.extras.keySet()) {
                    json.put(key, ChannelReporter.extras.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ChannelReporter.report(json);
        }
    }

    @JavascriptInterface
    public static void nextDayStayEvent() {
        if (KwaiInitState.initialized) {
            TurboAgent.onNextDayStay();
        }
    }

    @JavascriptInterface
    public static void weekStayEvent() {
        if (KwaiInitState.initialized) {
            TurboAgent.onWeekStay();
        }
    }

    @JavascriptInterface
    public static void payEvent(String payType, String contentType, String contentName, String contentId, int contentNum,
                                String paymentChannel, String currency, boolean success, int currencyAmount) {
        if (ReyunConfig.enabled) {
            SdkUtils.logDebug("Tracking payEvent");
            Tracking.setPayment(contentId, paymentChannel, currency, currencyAmount);
        }
        if (BdTrackerState.initialized) {
            try {
                JSONObject json = new JSONObject();
                json.put("content_type", contentType);
                json.put("content_name", contentName);
                json.put("content_id", contentId);
                json.put("content_num", contentNum);
                json.put("payment_channel", paymentChannel);
                json.put("currency", currency);
                json.put("is_success", success ? "yes" : "no");
                // currency_amount is sent as the raw integer, the same value Reyun and
                // PAPActionHelper receive.
                json.put("currency_amount", currencyAmount);
                Tracker.onEvent("purchase", json);
            } catch (JSONException e) {
                TrackerUtils.report(e);
            }
        }
        if (KwaiInitState.initialized) {
            // Float division: an amount of 648 becomes 6.48f.
            TurboAgent.onPay(currencyAmount / 100f);
        }
        if (PapInitState.initialized) {
            PAPActionHelper.onEventOrderWay(2, currencyAmount, success);
        }
    }

    /**
     * 自定义事件
     *
     * @param json {"eventId":"", "params":{}}
     */
    @JavascriptInterface
    public static void customEvent(String json) {
        // Parses the JSON payload; any parse failure, including a non-object "params", drops the
        // whole event and only prints the stack trace.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String event_id = "";
            if (jsonObject.has("eventId")) {
                event_id = jsonObject.getString("eventId");
            }
            JSONObject params = null;
            if (jsonObject.has("params")) {
                // getJSONObject throws when "params" is not an object, for example [], and the
                // catch below ends the call.
                params = jsonObject.getJSONObject("params");
            }
            // A missing or empty eventId ends the call silently; params may stay null and is then
            // passed on as null.
            if (TextUtils.isEmpty(event_id)) {
                return;
            }
            if (BdTrackerState.initialized) {
                Tracker.onEvent(event_id, params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void onPageStart(String pageName) {
        // Uses the current activity without any tracker flag or initialization check; it pairs
        // with onPageEnd through the same pageName.
        TCAgent.onPageStart(SdkServer.getInstance().currentActivity, pageName);
    }

    @JavascriptInterface
    public static void onPageEnd(String pageName) {
        // Closes the page period opened by onPageStart with the same pageName.
        TCAgent.onPageEnd(SdkServer.getInstance().currentActivity, pageName);
    }

    @JavascriptInterface
    public static void gameLoadResult() {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        SdkServer sdkCore = SdkServer.getInstance();
        sdkCore.callback.gameLoadResult();
    }

    // 登录
    @JavascriptInterface
    public static void login() {
        SdkServer sdkCore = SdkServer.getInstance();
        if (!sdkCore.initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }

        PrefsHelper prefs = PrefsHelper.getInstance(sdkCore.application);

        // 依次使用oaid、imei、随机uuid作为登录码
        String userId = prefs.getString("login_code", "");
        if (TextUtils.isEmpty(userId)) {
            userId = Md5Hasher.oaid;
            if (TextUtils.isEmpty(userId)) {
                userId = Md5Hasher.getImei(sdkCore.application);
                if (TextUtils.isEmpty(userId)) {
                    // A saved "uuid" from an earlier run is reused before a new one is made, so
                    // clearing only "login_code" still gives the same fallback code.
                    userId = prefs.getString("uuid", "");
                    if (TextUtils.isEmpty(userId)) {
                        // A fresh random code is the MD5 of a random UUID and is saved right away,
                        // so the next fallback finds it.
                        userId = Md5Hasher.md5(UUID.randomUUID().toString());
                        prefs.putString("uuid", userId);
                    }
                }
            }
            // Saved only when the code was just computed; a stored code is never rewritten.
            prefs.putString("login_code", userId);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("code", userId);
        sdkCore.callback.onLogin(params);
    }

    // 获取系统信息
    @JavascriptInterface
    public static HashMap<String, Object> getSystemInfo() {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return null;
        }
        Application context = SdkServer.getInstance().application;
        if (mSystemInfo.isEmpty()) {
            mSystemInfo.put("brand", Build.BRAND);
            mSystemInfo.put("model", Build.MODEL);
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            mSystemInfo.put("screenWidth", metrics.widthPixels);
            mSystemInfo.put("screenHeight", metrics.heightPixels);
            // The window size is taken from the same display metrics as the screen size, so both
            // pairs always hold equal values.
            mSystemInfo.put("windowWidth", metrics.widthPixels);
            mSystemInfo.put("windowHeight", metrics.heightPixels);
            // The status bar height comes from the platform's "status_bar_height" dimen resource
            // and is read in pixels.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resources.getDimensionPixelSize(resourceId);
            mSystemInfo.put("statusBarHeight", statusBarHeight);
            mSystemInfo.put("language", Locale.getDefault().getLanguage());
            String ver = "";
            PackageManager packageManager = context.getPackageManager();
            try {
                // If the package is not found, the version stays "" rather than the key being left
                // out.
                ver = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            mSystemInfo.put("version", ver);
            mSystemInfo.put("versionCode", Md5Hasher.getVersionCode(context));
            mSystemInfo.put("system", Build.VERSION.RELEASE);
            mSystemInfo.put("platform", "android");
            mSystemInfo.put("SDKVersion", SDK_VERSION);

            final String oaidId = Md5Hasher.oaid;
            final String imei = Md5Hasher.getImei(context);
            String androidID = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            // 排除无效的androidId
            if ("9774d56d682e549c".equals(androidID)) {
                androidID = null;
            }
            // Identifier keys are written only when non-empty, so JavaScript must treat a missing
            // key as unavailable. Because this block runs once, an id that appears later, such as
            // an oaid set after the first call, is not added.
            if (!TextUtils.isEmpty(oaidId)) {
                mSystemInfo.put("oaid", oaidId);
            }
            if (!TextUtils.isEmpty(imei)) {
                mSystemInfo.put("imei", imei);
            }
            if (!TextUtils.isEmpty(androidID)) {
                mSystemInfo.put("androidId", androidID);
            }
        }
        // 网络地址在每次取的时候重新获取
        String mac = Md5Hasher.getMacAddress(context);
        String ip = Md5Hasher.getIpAddress(context);
        // The mac and ip keys are always written, even when the values are empty or null.
        mSystemInfo.put("mac", mac);
        mSystemInfo.put("ip", ip);
        boolean bluetoothEnabled = false;
        // getDefaultAdapter returns null on devices without Bluetooth, which is reported as false.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothEnabled = true;
        }
        mSystemInfo.put("bluetoothEnabled", bluetoothEnabled);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean locationEnabled = false;
        // Location counts as enabled when either the GPS or the network provider is on.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationEnabled = true;
        }
        mSystemInfo.put("locationEnabled", locationEnabled);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True only when Wi-Fi is connected; a mobile-data connection reports false.
        mSystemInfo.put("wifiEnabled", info != null && info.isConnected());
        // This is the static map itself, so later calls change what an earlier caller holds.
        return mSystemInfo;
    }

    // 获取Base64编码的系统信息
    @JavascriptInterface
    public static String getSystemInfoStr() {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return "";
        }
        String jsonString = JSON.toJSONString(getSystemInfo());
        // getBytes uses the platform default charset.
        return Base64.encodeToString(jsonString.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 显示Toast
     */
    @JavascriptInterface
    public static void showToast(String title, int duration) {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        Toast.makeText(SdkServer.getInstance().currentActivity,
                title, duration).show();
    }

    @JavascriptInterface
    public static void showLoading(final String title, final boolean mask) {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        SdkServer.getInstance().currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissing the old dialog first keeps only one on screen; without this, the
                // earlier dialog would stay visible with no reference left to hide it.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                mLoadingDialog = new ProgressDialog(SdkServer.getInstance().currentActivity);
                mLoadingDialog.setMessage(title);
                // 有遮罩时不可取消，无遮罩时下层游戏仍可触摸
                mLoadingDialog.setCancelable(!mask);
                if (!mask) {
                    // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the
                    // windows behind it.
                    mLoadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                }
                mLoadingDialog.show();
            }
        });
    }

    @JavascriptInterface
    public static void hideLoading() {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        SdkServer.getInstance().currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
            }
        });
    }

    /**
     * 显示对话框
     */
    @JavascriptInterface
    public static void showModal(String title, String content, boolean showCancel, String cancelText, int cancelColor, String confirmText, int confirmColor) {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(SdkServer.getInstance().currentActivity)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        // getButton returns null until the dialog has been shown, so colors and visibility are set
        // after show().
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        if (!showCancel) {
            // With showCancel false, the cancel button is still created and colored, then removed
            // from the layout with GONE.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(confirmColor);
    }

    /**
     * 振动
     */
    @JavascriptInterface
    public static void vibrate(int type) {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        Vibrator vibrator = (Vibrator) SdkServer.getInstance().currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(type);
    }

    /**
     * 创建Banner广告
     */
    @JavascriptInterface
    public static int createBannerAd(String adUnitId, int x, int y, int width, int height, int refresh) {
        AdManager manager = AdManager.getInstance();
        if (!SdkServer.getInstance().isReady()) {
            SdkUtils.logError("请先初始化SDK");
            return -1;
        }
        // The index is the list size before the add; with two banners already created, the new one
        // gets 2.
        int index = manager.banners.size();
        ArrayList<AdUnit> units = new ArrayList<>();
        for (int i = 0; i < AdConfig.bannerUnits.size(); i++) {
            AdUnit unit = AdConfig.bannerUnits.get(i);
            // A unit is kept when its id equals the request or when the request is "". For
            // example, with A(type1,k1), B(type1,k1) and C(type2,k1) configured, a request of ""
            // keeps A and C.
            if (!unit.adUnitId.equals(adUnitId) && !"".equals(adUnitId)) {
                continue;
            }
            // 跳过type和appKey都相同的广告位
            boolean flag = false;
            for (int j = 0; j < units.size(); j++) {
                if (unit.type == units.get(j).type && unit.appKey.equals(units.get(j).appKey)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                units.add(unit);
            }
        }
        // A null adUnitId matches nothing, because both equals tests are false, and ends here with
        // -1.
        if (units.size() == 0) {
            SdkUtils.logError("Banner广告的adUnitId错误");
            return -1;
        }
        ZUBannerAD ad = ZSADAgent.createBannerAd(SdkServer.getInstance().currentActivity,
                AdConfig.bannerConfig, units, x, y, width, height, refresh,
                new AdCallback(1, index));
        // Entries are only ever appended, so an index returned earlier keeps pointing at the same
        // banner.
        manager.banners.add(ad);
        return index;
    }

    /**
     * 创建插屏广告
     */
    @JavascriptInterface
    public static boolean createInterstitialAd(String adUnitId, int width, int height) {
        AdManager manager = AdManager.getInstance();
        if (!SdkServer.getInstance().isReady()) {
            SdkUtils.logError("请先初始化SDK");
            return false;
        }
        if (manager.interstitialAds.containsKey(adUnitId)) {
            SdkUtils.logError("激励视频已创建");
            return true;
        }
        ArrayList<AdUnit> units = new ArrayList<>();
        for (int i = 0; i < AdConfig.interstitialUnits.size(); i++) {
            AdUnit unit = AdConfig.interstitialUnits.get(i);
            if (!unit.adUnitId.equals(adUnitId) && !"".equals(adUnitId)) {
                continue;
            }
            // 跳过type和appKey都相同的广告位
            boolean flag = false;
            for (int j = 0; j < units.size(); j++) {
                if (unit.type == units.get(j).type && unit.appKey.equals(units.get(j).appKey)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                units.add(unit);
            }
        }
        if (units.size() == 0) {
            SdkUtils.logError("视频广告的adUnitId错误");
            return false;
        }
        ZUInterstitialAD ad = ZSADAgent.createInterstitialAd(SdkServer.getInstance().currentActivity,
                AdConfig.interstitialConfig, units, width, height,
                new AdCallback(2, adUnitId));
        // The key is the requested string, including "", so loadInterstitialAd and
        // showInterstitialAd must pass exactly the same id.
        manager.interstitialAds.put(adUnitId, ad);
        return true;
    }

    /**
     * 创建插屏广告
     */
    @JavascriptInterface
    @Deprecated
    public static boolean createInterstitialAd(String adUnitId) {
        DisplayMetrics metrics = SdkServer.getInstance().currentActivity.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels / metrics.density);
        int height = Md5Hasher.getScreenHeight(SdkServer.getInstance().currentActivity);
        return createInterstitialAd(adUnitId, width, height);
    }

    /**
     * 创建信息流广告
     */
    @JavascriptInterface
    public static int createNativeAd(String adUnitId, int x, int y, int width, int height) {
        AdManager manager = AdManager.getInstance();
        if (!SdkServer.getInstance().isReady()) {
            SdkUtils.logError("请先初始化SDK");
            return -1;
        }
        int index = manager.nativeAds.size();
        ArrayList<AdUnit> units = new ArrayList<>();
        for (int i = 0; i < AdConfig.nativeUnits.size(); i++) {
            AdUnit unit = AdConfig.nativeUnits.get(i);
            if (!unit.adUnitId.equals(adUnitId) && !"".equals(adUnitId)) {
                continue;
            }
            // 跳过type和appKey都相同的广告位
            boolean flag = false;
            for (int j = 0; j < units.size(); j++) {
                if (unit.type == units.get(j).type && unit.appKey.equals(units.get(j).appKey)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                units.add(unit);
            }
        }
        if (units.size() == 0) {
            SdkUtils.logError("信息流广告的adUnitId错误");
            return -1;
        }
        ZUNativeAD ad = ZSADAgent.createNativeAd(SdkServer.getInstance().currentActivity,
                AdConfig.nativeConfig, units, x, y, width, height,
                new AdCallback(4, index));
        manager.nativeAds.add(ad);
        return index;
    }

    /**
     * 创建激励视频广告
     */
    @JavascriptInterface
    public static boolean createRewardedVideoAd(String adUnitId) {
        AdManager manager = AdManager.getInstance();
        if (!SdkServer.getInstance().isReady()) {
            SdkUtils.logError("请先初始化SDK");
            return false;
        }
        if (manager.rewardedVideoAds.containsKey(adUnitId)) {
            SdkUtils.logError("激励视频已创建");
            return false;
        }
        ArrayList<AdUnit> units = new ArrayList<>();
        for (int i = 0; i < AdConfig.rewardedUnits.size(); i++) {
            AdUnit unit = AdConfig.rewardedUnits.get(i);
            if (!unit.adUnitId.equals(adUnitId) && !"".equals(adUnitId)) {
                continue;
            }
            // 跳过type和appKey都相同的广告位
            boolean flag = false;
            for (int j = 0; j < units.size(); j++) {
                if (unit.type == units.get(j).type && unit.appKey.equals(units.get(j).appKey)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                units.add(unit);
            }
        }
        if (units.size() == 0) {
            SdkUtils.logError("视频广告的adUnitId错误");
            return false;
        }
        ZURewardedVideoAD ad = ZSADAgent.createRewardedVideoAd(SdkServer.getInstance().currentActivity,
                AdConfig.videoConfig, units,
                new AdCallback(3, adUnitId));
        manager.rewardedVideoAds.put(adUnitId, ad);
        return true;
    }

    /**
     * 创建全屏视频广告
     */
    @JavascriptInterface
    public static boolean createFullscreenAd(String adUnitId) {
        Log.d("ZS", "createFullscreenAd");
        AdManager manager = AdManager.getInstance();
        if (!SdkServer.getInstance().isReady()) {
            SdkUtils.logError("请先初始化SDK");
            return false;
        }
        if (manager.fullscreenAds.containsKey(adUnitId)) {
            SdkUtils.logError("全屏视频已创建");
            return false;
        }
        ArrayList<AdUnit> units = new ArrayList<>();
        for (int i = 0; i < AdConfig.fullscreenUnits.size(); i++) {
            AdUnit unit = AdConfig.fullscreenUnits.get(i);
            if (!unit.adUnitId.equals(adUnitId) && !"".equals(adUnitId)) {
                continue;
            }
            // 跳过type和appKey都相同的广告位
            boolean flag = false;
            for (int j = 0; j < units.size(); j++) {
                if (unit.type == units.get(j).type && unit.appKey.equals(units.get(j).appKey)) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                units.add(unit);
            }
        }
        if (units.size() == 0) {
            SdkUtils.logError("全屏视频的adUnitId错误");
            return false;
        }
        ZUFullscreenAD ad = ZSADAgent.createFullscreenAd(SdkServer.getInstance().currentActivity,
                AdConfig.videoConfig, units,
                new AdCallback(6, adUnitId));
        manager.fullscreenAds.put(adUnitId, ad);
        return true;
    }

    /**
     * 设置Banner广告位置
     */
    @JavascriptInterface
    public static void setBannerAdPosition(int index, int x, int y) {
        AdManager manager = AdManager.getInstance();
        if (index < 0 || index >= manager.banners.size()) {
            SdkUtils.logError("需要显示的Banner不存在");
            return;
        }
        manager.banners.get(index).setPosition(x, y);
    }

    @JavascriptInterface
    public static void destroyBannerAd(int index) {
        AdManager manager = AdManager.getInstance();
        if (index < 0 || index >= manager.banners.size()) {
            SdkUtils.logError("需要显示的Banner不存在");
            return;
        }
        manager.banners.get(index).destroy();
    }

    /**
     * 显示Banner广告
     */
    @JavascriptInterface
    public static void showBannerAd(int index) {
        AdManager manager = AdManager.getInstance();
        if (index < 0 || index >= manager.banners.size()) {
            SdkUtils.logError("需要显示的Banner不存在");
            return;
        }
        manager.banners.get(index).show();
    }

    /**
     * 隐藏Banner广告
     */
    @JavascriptInterface
    public static void hideBannerAd(int index) {
        AdManager manager = AdManager.getInstance();
        if (index < 0 || index >= manager.banners.size()) {
            SdkUtils.logError("需要显示的Banner不存在");
            return;
        }
        manager.banners.get(index).hide();
    }

    /**
     * 加载插屏广告
     */
    @JavascriptInterface
    public static void loadInterstitialAd(String adUnitId) {
        AdManager manager = AdManager.getInstance();
        if (!manager.interstitialAds.containsKey(adUnitId)) {
            SdkUtils.logError("请先创建插屏视频");
            return;
        }
        ZUInterstitialAD ad = manager.interstitialAds.get(adUnitId);
        if (ad == null) {
            SdkUtils.logError("激励视频加载失败");
            return;
        }
        ad.load();
    }

    /**
     * 展示插屏广告
     */
    @JavascriptInterface
    public static void showInterstitialAd(String adUnitId) {
        AdManager manager = AdManager.getInstance();
        if (!manager.interstitialAds.containsKey(adUnitId)) {
            SdkUtils.logError("请先创建插屏视频");
            return;
        }
        ZUInterstitialAD ad = manager.interstitialAds.get(adUnitId);
        if (ad == null) {
            SdkUtils.logError("激励视频加载失败");
            return;
        }
        ad.show();
    }

    @JavascriptInterface
    public static void destroyInterstitialAd(String adUnitId) {
        // Removing the entry frees the key, so createInterstitialAd builds a new ad for that id
        // next time; an unknown id does nothing.
        ZUInterstitialAD ad = AdManager.getInstance().interstitialAds.remove(adUnitId);
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * 设置信息流广告位置
     */
    @JavascriptInterface
    public static void setNativeAdPosition(int index, int x, int y) {
        AdManager manager = AdManager.getInstance();
        if (index < 0 || index >= manager.nativeAds.size()) {
            SdkUtils.logError("需要显示的原生广告不存在");
            return;
        }
        manager.nativeAds.get(index).setPosition(x, y);
    }

    /**
     * 显示信息流广告
     */
    @JavascriptInterface
    public static void showNativeAd(int index) {
        AdManager manager = AdManager.getInstance();
        if (index < 0 || index >= manager.nativeAds.size()) {
            SdkUtils.logError("需要显示的原生广告不存在");
            return;
        }
        manager.nativeAds.get(index).show();
    }

    /**
     * 隐藏原生广告
     */
    @JavascriptInterface
    public static void hideNativeAd(int index) {
        AdManager manager = AdManager.getInstance();
        if (index < 0 || index >= manager.nativeAds.size()) {
            SdkUtils.logError("需要显示的原生广告不存在");
            return;
        }
        manager.nativeAds.get(index).hide();
    }

    @JavascriptInterface
    public static void destroyNativeAd(int index) {
        AdManager manager = AdManager.getInstance();
        if (index < 0 || index >= manager.nativeAds.size()) {
            SdkUtils.logError("需要显示的原生广告不存在");
            return;
        }
        manager.nativeAds.get(index).destroy();
    }

    /**
     * 加载激励视频广告
     */
    @JavascriptInterface
    public static void loadRewardedVideoAd(String adUnitId) {
        AdManager manager = AdManager.getInstance();
        if (!manager.rewardedVideoAds.containsKey(adUnitId)) {
            SdkUtils.logError("请先创建激励视频");
            return;
        }
        ZURewardedVideoAD ad = manager.rewardedVideoAds.get(adUnitId);
        if (ad == null) {
            SdkUtils.logError("激励视频加载失败");
            return;
        }
        ad.load();
    }

    /**
     * 显示激励视频广告
     */
    @JavascriptInterface
    public static void showRewardedVideoAd(String adUnitId) {
        AdManager manager = AdManager.getInstance();
        if (!manager.rewardedVideoAds.containsKey(adUnitId)) {
            SdkUtils.logError("请先创建激励视频");
            return;
        }
        ZURewardedVideoAD ad = manager.rewardedVideoAds.get(adUnitId);
        if (ad == null) {
            SdkUtils.logError("激励视频加载失败");
            return;
        }
        ad.show();
    }

    /**
     * 加载全屏视频广告
     */
    @JavascriptInterface
    public static void loadFullscreenAd(String adUnitId) {
        Log.d("ZS", "loadFullscreenAd");
        AdManager manager = AdManager.getInstance();
        if (!SdkServer.getInstance().isReady()) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        if (!manager.fullscreenAds.containsKey(adUnitId)) {
            SdkUtils.logError("请先创全屏视频");
            return;
        }
        ZUFullscreenAD ad = manager.fullscreenAds.get(adUnitId);
        if (ad == null) {
            SdkUtils.logError("全屏视频加载失败");
            return;
        }
        ad.load();
    }

    /**
     * 显示全屏视频广告
     */
    @JavascriptInterface
    public static void showFullscreenAd(String adUnitId) {
        Log.d("ZS", "showFullscreenAd");
        AdManager manager = AdManager.getInstance();
        if (!SdkServer.getInstance().isReady()) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        if (!manager.fullscreenAds.containsKey(adUnitId)) {
            SdkUtils.logError("请先创建全屏视频");
            return;
        }
        ZUFullscreenAD ad = manager.fullscreenAds.get(adUnitId);
        if (ad == null) {
            SdkUtils.logError("全屏视频加载失败");
            return;
        }
        ad.show();
    }

    @JavascriptInterface
    public static void destroyRewardedAd(String adUnitId) {
        ZURewardedVideoAD ad = AdManager.getInstance().rewardedVideoAds.remove(adUnitId);
        if (ad != null) {
            ad.destroy();
        }
    }

    @JavascriptInterface
    public static void downloadFile(String url, String message) {
        if (!SdkServer.getInstance().initialized) {
            SdkUtils.logError("请先初始化SDK");
            return;
        }
        // The DownloadManager.Request constructor throws IllegalArgumentException for URIs that
        // are not http or https.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(message);
        DownloadManager downloadManager = (DownloadManager) SdkServer.getInstance().application
                .getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    /**
     * 上报自定义属性
     */
    @JavascriptInterface
    public static void reportCustomProperty(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Activity activity = SdkServer.getInstance().currentActivity;
        if (MtaConfig.enabled) {
            SdkUtils.logDebug("Mta reportCustomProperty");
            StatService.reportCustomProperty(activity, jsonObject);
        }
    }

    /**
     * 显示错误信息
     */
    @JavascriptInterface
    public static void reportError(String error) {
        if (TextUtils.isEmpty(error)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(error);
            String title = "";
            if (json.has("title")) {
                title = json.getString("title");
            }
            String info = "";
            if (json.has("info")) {
                info = json.getString("info");
            }
            // The dialog is given the application context, not the current activity.
            ErrorDialog.show(SdkServer.getInstance().application, title, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public static void onEvent(String eventId, String params) {
        Activity activity = SdkServer.getInstance().currentActivity;
        Properties p = null;
        Map m = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                m = parseParams(params);
                p = MtaConfig.toProperties(m);
            } catch (Exception e) {
                // 参数解析失败时不带属性上报
            }
        }
        if (MtaConfig.enabled) {
            SdkUtils.logDebug("Mta trackCustomKVEvent");
            StatService.trackCustomKVEvent(activity, eventId, p);
        }
        if (TalkingDataConfig.enabled) {
            SdkUtils.logDebug("TalkingData onEvent");
            TCAgent.onEvent(activity, eventId, null, m);
        }
    }

    @JavascriptInterface
    public static void onEventBegin(String eventId, String params) {
        Activity activity = SdkServer.getInstance().currentActivity;
        Properties p = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                Map m = parseParams(params);
                p = MtaConfig.toProperties(m);
            } catch (Exception e) {
                // 参数解析失败时不带属性上报
            }
        }
        if (MtaConfig.enabled) {
            SdkUtils.logDebug("Mta trackCustomBeginKVEvent");
            StatService.trackCustomBeginKVEvent(activity, eventId, p);
        }
    }

    @JavascriptInterface
    public static void onEventEnd(String eventId, String params) {
        Activity activity = SdkServer.getInstance().currentActivity;
        Properties p = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                Map m = parseParams(params);
                p = MtaConfig.toProperties(m);
            } catch (Exception e) {
                // 参数解析失败时不带属性上报
            }
        }
        if (MtaConfig.enabled) {
            SdkUtils.logDebug("Mta trackCustomEndKVEvent");
            StatService.trackCustomEndKVEvent(activity, eventId, p);
        }
        if (ReyunConfig.enabled) {
            Tracking.setEvent(eventId);
        }
    }

    /**
     * 设置bugly用户数据
     */
    @JavascriptInterface
    public static void putBuglyUserData(String key, String value) {
        Bugly.putUserData(SdkServer.getInstance().currentActivity, key, value);
    }

    /**
     * Converts a JSON object string into a Map recursively. Nested objects become nested maps by
     * serializing and parsing again, JSON null becomes Java null, and arrays stay as JSONArray:
     * {"a":1,"b":{"c":null},"d":[1]} gives {a=1, b={c=null}, d=[1] as JSONArray}.
     */
    private static Map<String, Object> parseParams(String params) throws JSONException {
        JSONObject json = new JSONObject(params);
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof JSONObject) {
                value = parseParams(value.toString());
            }
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }
}
