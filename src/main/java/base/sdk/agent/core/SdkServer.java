/*
 * Singleton that holds the SDK's shared state and fans every host event out to Java and JavaScript
 * listeners. launch reads assets/zs_sdk_config.json into AdConfig and the stat configs, starts the
 * portal and the WXApi, and listens for connectivity changes before calling resume. ready only
 * turns on once initialized is true and a resume(true) arrives, and sdkResult fires at that
 * moment. Every event goes through the callback proxy, which calls each Java listener by
 * reflection and then builds a javascript: url for the web listeners.
 */
package base.sdk.agent.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSON;
import com.zalvaza.sdk.ZSSdkAgent;
import com.zalvaza.sdk.authorize.WeiXin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.sdk.ad.model.AdUnit;
import lib.sdk.core.config.AdConfig;
import lib.sdk.portal.manager.GamePortalManager;
import lib.sdk.stat.agent.MtaConfig;
import lib.sdk.stat.agent.ReyunConfig;
import lib.sdk.stat.agent.TalkingDataConfig;
import sdk.channel.config.InitConfig;
import sdk.util.SdkUtils;

/**
 * The SDK's state: the app, the current activity, the host's callbacks, and whether it is ready.
 */
public class SdkServer {
    private static SdkServer instance;

    public boolean initialized;
    public boolean launched;
    public boolean baseContextAttached;
    public Application application;
    public Activity currentActivity;
    public ZSSdkAgent.Authorize authorize;
    public ZSSdkAgent.SdkResult sdkResult;
    public ZSSdkAgent.GameLoadResult gameLoadResult;
    /**
     * Copy-on-write lists let listeners be added or removed while dispatch is iterating them,
     * without a ConcurrentModificationException.
     */
    public final List<ZSSdkAgent.JAVAEvalCallback> javaEvalCallbacks = new CopyOnWriteArrayList<>();
    public final List<ZSSdkAgent.JSEvalCallback> jsEvalCallbacks = new CopyOnWriteArrayList<>();
    /** Hands every event to each host listener and, as a javascript: url, to each JS listener. */
    public final ZSSdkAgent.JAVAEvalCallback callback = (ZSSdkAgent.JAVAEvalCallback) Proxy.newProxyInstance(
            ZSSdkAgent.JAVAEvalCallback.class.getClassLoader(),
            new Class<?>[]{ZSSdkAgent.JAVAEvalCallback.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                    // Every method called on the proxy lands here, including Object methods such
                    // as toString.
                    return dispatch(method, args);
                }
            });

    /**
     * Only resume sets this, and nothing here clears it, so sdkResult fires at most once per
     * process.
     */
    private boolean ready;

    public static synchronized SdkServer getInstance() {
        if (instance == null) {
            instance = new SdkServer();
        }
        return instance;
    }

    /**
     * Both flags are needed because this class never sets initialized, while ready is set only by
     * resume.
     */
    public boolean isReady() {
        return initialized && ready;
    }

    /**
     * application must already be set, since every step below dereferences it. The settings are
     * read first because WeiXin.init uses the AdConfig.wxAppId that comes from the file.
     */
    public void launch(boolean ready) {
        launched = true;
        readSettings();
        GamePortalManager.getInstance().init(application, AdConfig.appId, AdConfig.channel);
        WeiXin.init(application, AdConfig.wxAppId);
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null network type means no connection, so the first argument is false exactly
                // when type is null.
                String type = SdkUtils.getNetworkType(context);
                callback.onNetworkStatusChange(type != null, type);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        resume(ready);
    }

    /** The result fires once: when an initialised server first becomes ready. */
    public void resume(boolean ready) {
        // For example, launch(true) before initialized is set does nothing here, and a later
        // resume(true) is the call that fires sdkResult.
        if (!ready || !initialized || this.ready) {
            return;
        }
        this.ready = true;
        // If sdkResult is still unset, ready stays true but nobody is told, and later resumes
        // return at the guard without retrying.
        if (sdkResult != null) {
            sdkResult.onResult();
        }
    }

    /**
     * Object methods such as equals and hashCode are run on this server rather than broadcast,
     * which gives the proxy a normal identity.
     */
    private Object dispatch(Method method, Object[] args) throws Exception {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        for (ZSSdkAgent.JAVAEvalCallback listener : javaEvalCallbacks) {
            // An exception thrown by a listener leaves dispatch, so the later listeners and the JS
            // side miss that event.
            method.invoke(listener, args);
        }
        if (!jsEvalCallbacks.isEmpty()) {
            // Each argument is JSON-encoded and the arguments are comma-joined. For example,
            // onBannerAdResize(50, 320, 0) becomes javascript:ZSSDK.onBannerAdResize(50,320,0), a
            // String argument arrives quoted, and a no-argument onShow gives
            // javascript:ZSSDK.onShow().
            StringBuilder url = new StringBuilder("javascript:ZSSDK.").append(method.getName()).append('(');
            for (int i = 0; args != null && i < args.length; i++) {
                url.append(i == 0 ? "" : ",").append(JSON.toJSONString(args[i]));
            }
            for (ZSSdkAgent.JSEvalCallback listener : jsEvalCallbacks) {
                listener.onCallJS(url + ")");
            }
        }
        // After the broadcast, every gameLoadResult event also fires the separate gameLoadResult
        // hook, if one is set.
        if ("gameLoadResult".equals(method.getName()) && gameLoadResult != null) {
            gameLoadResult.onResult();
        }
        // The result is always null, so listener return values are dropped and the interface
        // methods act as void.
        return null;
    }

    /**
     * Keys that are missing fall back to the opt defaults of 0, false, an empty string or null. A
     * missing channelConfig becomes an empty object, so every InitConfig field is an empty string.
     * If the file can't be opened or parsed, only a log line results and AdConfig keeps its
     * previous values.
     */
    private void readSettings() {
        try (InputStream in = application.getAssets().open("zs_sdk_config.json")) {
            // The \A delimiter makes next() return the whole stream as a single token.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            AdConfig.dmpMarket = json.optInt("dmpMarket");
            AdConfig.dmpConfig = json.optInt("dmpConfig");
            AdConfig.wxAppId = json.optString("wxAppId");
            JSONObject channel = json.optJSONObject("channelConfig");
            if (channel == null) {
                channel = new JSONObject();
            }
            InitConfig config = new InitConfig();
            config.gdtActionSetId = channel.optString("gdtActionSetId");
            config.gdtSecretKey = channel.optString("gdtSecretKey");
            config.kwaiAppId = channel.optString("kwaiAppId");
            config.kwaiAppName = channel.optString("kwaiAppName");
            config.trackerAppId = channel.optString("trackerAppId");
            config.papAppId = channel.optString("papAppId");
            config.papAppKey = channel.optString("papAppKey");
            config.reportAppId = channel.optString("reportAppId");
            AdConfig.channelConfig = config;
            MtaConfig.enabled = json.optBoolean("mta");
            ReyunConfig.enabled = json.optBoolean("reyun");
            TalkingDataConfig.enabled = json.optBoolean("talkingData");
            readUnits(json.optJSONArray("adPositions"), AdConfig.adPositions);
            readUnits(json.optJSONArray("bannerUnits"), AdConfig.bannerUnits);
            readUnits(json.optJSONArray("interstitialUnits"), AdConfig.interstitialUnits);
            readUnits(json.optJSONArray("nativeUnits"), AdConfig.nativeUnits);
            readUnits(json.optJSONArray("rewardedUnits"), AdConfig.rewardedUnits);
            readUnits(json.optJSONArray("fullscreenUnits"), AdConfig.fullscreenUnits);
            AdConfig.adConfig = json.optJSONObject("adConfig");
            AdConfig.bannerConfig = json.optJSONObject("bannerConfig");
            AdConfig.interstitialConfig = json.optJSONObject("interstitialConfig");
            AdConfig.nativeConfig = json.optJSONObject("nativeConfig");
            AdConfig.videoConfig = json.optJSONObject("videoConfig");
        } catch (IOException | JSONException e) {
            SdkUtils.logError("zs_sdk_config.json: %s", e);
        }
    }

    /**
     * The contents are replaced rather than the list itself, since the AdConfig lists are final. A
     * missing array leaves the list empty.
     */
    private static void readUnits(JSONArray array, ArrayList<AdUnit> units) {
        units.clear();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject unit = array.optJSONObject(i);
            units.add(new AdUnit(unit.optString("adUnitId"), unit.optInt("type"), unit.optString("appKey")));
        }
    }
}
