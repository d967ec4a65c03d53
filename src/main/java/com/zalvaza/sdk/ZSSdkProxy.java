/*
 * Exposes static entry points, most marked @JavascriptInterface, that route calls to attribution
 * and analytics libraries, ad objects, WeChat sharing and authorization, and device queries. Most
 * methods first check a flag on e.b() (f_3, or a() for ad calls) and log and return when it is
 * false. Banner, native and interstitial ads live in lists on a.a.d.c.b.a(), addressed by the int
 * index that the matching create method returns; rewarded video ads live in a map keyed by
 * adUnitId. Later show, hide, load and destroy calls look an ad up and post a Runnable to its a_5
 * activity's UI thread. activeEvent sets a static flag per library it starts, and the event
 * methods report only to libraries whose flag is set; asynchronous results reach the caller
 * through e.b().o.
 */
package com.zalvaza.sdk;

import a.a.a.f.f;
import a.a.a.f.g;
import a.a.a.f.k;
import a.a.a.f.l;
import a.a.a.f.m;
import a.a.a.f.n;
import a.a.a.f.o;
import a.a.a.f.p;
import a.a.a.f.q;
import a.a.a.f.r;
import a.a.a.f.s;
import a.a.a.f.t;
import a.a.b.c.c;
import a.a.d.b.b;
import a.a.d.c.e;
import a.a.d.c.j;
import a.a.d.d.a_2;
import a.a.e.a.d;
import a.a.e.a.h;
import a.a.e.a.i;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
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
import android.os.BatteryManager;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.stat.StatService;
import com.tendcloud.tenddata.TCAgent;
import com.xunmeng.pap.action.PAPAction;
import com.xunmeng.pap.action.PAPActionHelper;
import com.zalvaza.sdk.report.Bugly;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理处理类
 */

public class ZSSdkProxy {
    /**
     * Cache that getSystemInfo fills with fixed device fields on its first successful call; the
     * same static map is returned each time, with its Bluetooth, location and Wi-Fi entries
     * overwritten on every call.
     */
    public static HashMap<String, Object> mSystemInfo = new HashMap<>();
    // SDK版本
    public static final int SDK_VERSION = 1;

    /**
     * SDK 初始化
     */
    @JavascriptInterface
    public static void activeEvent() {
        // Reads every platform's id and key up front, although the switch below uses only the ones
        // for the platform it selects.
        Application application = e.b().c_3;
        String oceanAppId = a_2.l;
        String turboAppId = a_2.m;
        String turboAppName = a_2.n;
        String gdtAppId = a_2.o;
        String gdtSecretKey = a_2.p;
        String pddAppPmId = a_2.q;
        String pddSecretKey = a_2.r;
        String channel = a_2.b;
        boolean isDebug = a.a.c.a_2.a;

        // Only the platform chosen by a_2.t is started on a given call; values other than 1 to 4
        // do nothing. Each case logs and stops when a required id is empty, and it skips a
        // platform whose flag shows it has already been started.
        switch (a_2.t) {
            case 1:
                // 字节AppId不能为空
                if (TextUtils.isEmpty(oceanAppId)) {
                    a.a.a.a_2.b("OceanEngine app id is empty");
                    break;
                }

                // d.a is set only after AppLog.init below, so a second activeEvent call with t ==
                // 1 returns here and AppLog is not started again.
                if (d.a) {
                    break;
                }

                a.a.a.a_2.a("OceanEngine init");
                InitConfig initConfig = new InitConfig(oceanAppId, channel);
                initConfig.setUriConfig(0);
                AppLog.setEnableLog(isDebug);
                initConfig.setEnablePlay(true);
                AppLog.init(application, initConfig);

                // registerEvent and payEvent check this flag before calling GameReportHelper.
                d.a = true;
                break;
            case 2:
                // 快手AppKey不能为空
                if (TextUtils.isEmpty(turboAppId)) {
                    a.a.a.a_2.b("Turbo app key is empty");
                    break;
                }
                // 快手AppName不能为空
                if (TextUtils.isEmpty(turboAppName)) {
                    a.a.a.a_2.b("Turbo app name is empty");
                    break;
                }

                // i.a also gates the TurboAgent calls in loginEvent, registerEvent and payEvent.
                if (i.a) {
                    break;
                }

                a.a.a.a_2.a("Turbo init");
                TurboAgent.init(
                        TurboConfig.TurboConfigBuilder.create(application)
                                .setAppId(turboAppId)
                                .setAppName(turboAppName)
                                .setAppChannel(channel)
                                .setOAIDProxy(new h())
                                .setEnableDebug(isDebug)
                                .build());

                // Set only after TurboAgent.init returns, so an exception from init leaves the
                // flag false and a later call retries.
                i.a = true;
                break;
            case 3:
                // 广点通AppId不能为空
                if (TextUtils.isEmpty(gdtAppId)) {
                    a.a.a.a_2.b("GDT secret key is empty");
                    break;
                }
                // 广点通SecretKey不能为空
                if (TextUtils.isEmpty(gdtSecretKey)) {
                    a.a.a.a_2.b("GDT secret key is empty");
                    break;
                }

                // 广点通无需重复初始化
                if (a.a.e.a.a_2.a) {
                    break;
                }

                // 渠道名中的汉字转为拼音首字母
                StringBuffer friendly = new StringBuffer();
                // Builds the channel string passed to GDTAction.init: characters up to code 128
                // are copied unchanged, and each character above that is replaced by the first
                // letter of its first lowercase, toneless pinyin reading. For example, "ab中" gives
                // "abz".
                char[] str_char = channel.toCharArray();
                HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();//设置转换输出的格式等信息
                format.setCaseType(HanyuPinyinCaseType.LOWERCASE);//小写
                format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);//不需要声调
                for (int i = 0; i < str_char.length; i++) {
                    // Characters above 128 that have no pinyin reading cause an exception, which
                    // the catch prints; that character then adds nothing to the result.
                    if (str_char[i] > 128) {
                        try {
                            //取得该汉字的所有拼音，一般为多音字
                            String[] strs = PinyinHelper.toHanyuPinyinStringArray(str_char[i], format);//只取第一个音
                            // Only strs[0] is used, so for a character with several readings the
                            // first one in the returned array decides the letter.
                            friendly.append(strs[0].charAt(0));//获取拼音的首字母
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        friendly.append(str_char[i]);
                    }
                }

                // START_APP is logged right after init, so it is sent once per start of this
                // platform, which the flag guard keeps to once per process.
                GDTAction.init(application, gdtAppId, gdtSecretKey, friendly.toString());
                GDTAction.logAction("START_APP");

                a.a.e.a.a_2.a = true;
                break;
            case 4:
                // 拼多多无需重复初始化
                if (a.a.e.a.e.a) {
                    break;
                }

                // 拼多多pmid不能为空
                if (TextUtils.isEmpty(pddAppPmId)) {
                    a.a.a.a_2.b("PDD app pm id is empty");
                    break;
                }

                // 拼多多secret_key不能为空
                if (TextUtils.isEmpty(pddSecretKey)) {
                    a.a.a.a_2.b("PDD secret key is empty");
                    break;
                }

                // Unlike the other cases, any exception from PAPAction.init is swallowed here, and
                // the flag is left false so a later activeEvent can try again.
                try {
                    //初始化
                    PAPAction.init(application, pddAppPmId, pddSecretKey, isDebug);

                    a.a.e.a.e.a = true;
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * 授权
     *
     * @param type       授权类型
     * @param propertyId 属性id
     */
    @JavascriptInterface
    public static void authorize(String type, String propertyId) {
        // Authorization needs e.b().f_3 to be true; otherwise the call only logs.
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        // For "weixin" the request runs on the Activity's UI thread, and only when a.a.d.b.e.a()
        // returns ERR_OK; otherwise nothing is sent and no callback is made.
        if ("weixin".equals(type)) {
            // 微信授权
            Activity ctx = e.b().e_3;
            if (a.a.d.b.e.a() == a.a.d.b.e.a_2.ERR_OK) {
                a.a.a.a_2.a("WeiXin sendAuth");
                ctx.runOnUiThread(new b(propertyId));
            }
        } else {
            // Any type other than "weixin" goes to the handler stored in e.b().n, whose
            // asynchronous result is passed on to e.b().o.onAuthorize together with type and
            // propertyId.
            ZSSdkAgent.Authorize iAuthorize = e.b().n;
            if (iAuthorize == null) {
                // With no handler set, the caller still gets onAuthorize, with code -1.
                e.b().o.onAuthorize(type, -1, "没有自定义授权", propertyId);
            } else {
                iAuthorize.onAuthorize(type, new ZSSdkAgent.AuthorizeResult() {
                    @Override
                    public void result(int code, String result) {
                        e.b().o.onAuthorize(type, code, result, propertyId);
                    }
                });
            }
        }
    }

    /**
     * 点击游戏推荐入口
     *
     * @param userId
     * @param linkId
     */
    @JavascriptInterface
    public static void clickGamePortal(String userId, int linkId) {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        // The userId argument is stored before the empty check, so that check below tests this
        // call's userId; an empty userId also clears any userId saved earlier.
        c.a().e = userId;//保存用户userId

        final Activity ctx = e.b().e_3;
        // Every rejection path reports onGamePortalListener with code -1 for this linkId; errMsg
        // is only used for logging.
        final a.a.b.b listener = new a.a.b.b() {
            @Override
            public void a(int linkId, String errMsg) {
                e.b().o.onGamePortalListener(linkId, -1);
            }
        };

        c gameRecommend = c.a();

        // Guards run in order: empty userId, linkId already in the in-progress set g, then g
        // already holding 3 entries. For example, with g = {5, 7, 9}, clicking 5 is rejected as in
        // progress and clicking 11 is rejected as over the limit.
        if (TextUtils.isEmpty(gameRecommend.e)) {
            a.a.a.a_2.b("请先设置userId");
            listener.a(linkId, "请先设置userId");
            return;
        }
        // 是否点击此游戏中
        else if (gameRecommend.g.contains(linkId)) {
            a.a.a.a_2.b("任务正在进行中");
            listener.a(linkId, "任务正在进行中");
            return;
        }
        // 超过3个不再点击
        else if (gameRecommend.g.size() >= 3) {
            a.a.a.a_2.b("超过最大任务数");
            listener.a(linkId, "超过最大任务数");
            return;
        }

        a.a.b.d.a_2 ingGame = null;
        // The loop does not stop at the first match, so if h holds several games with this id the
        // last one wins.
        for (a.a.b.d.a_2 game : gameRecommend.h) {
            if (game.getId() == linkId) {
                ingGame = game;
            }
        }

        if (ingGame == null) {
            a.a.a.a_2.b("请确认id是否正确");
            listener.a(linkId, "请确认id是否正确");
            return;
        }

        // linkId is marked in progress before the request is sent, so a repeat click is rejected
        // at once; clearing it again is left to httpCallback or other code.
        gameRecommend.g.add(linkId);

        // 上报点击日志
        Application application = gameRecommend.a;
        String userIdValue = gameRecommend.e;
        String apkId = gameRecommend.c;
        String channel = gameRecommend.d;
        // The callback receives the game, the listener, linkId and the Activity, so the response
        // is handled with the same context the click started with.
        a.a.b.c.b httpCallback = new a.a.b.c.b(gameRecommend, listener, linkId, ctx, ingGame);

        JSONObject object = new JSONObject();
        try {
            object.put("apk_id", apkId);
            object.put("channel", channel);
            object.put("user_id", userIdValue);
            object.put("link_id", String.valueOf(linkId));
            // The timestamp is in whole seconds: 1700000000123 ms becomes "1700000000".
            object.put("timestamp", String.valueOf(new Date().getTime() / 1000));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        a.a.a.a_2.a(application, "https://portal.example/api/apk_ad/click_log", object, a.a.b.e.a_2.a, httpCallback);
    }

    /**
     * 获取游戏推荐数据
     */
    @JavascriptInterface
    public static void getGamePortalData() {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        // Failures report onGamePortalData with code -1 and the error message.
        final a.a.b.a_2 listener = new a.a.b.a_2() {
            @Override
            public void a(String errMsg) {
                e.b().o.onGamePortalData(-1, errMsg);
            }
        };

        c gameRecommend = c.a();

        // gameRecommend.b must be true before the portal data can be requested; e.b().f_3 alone is
        // not enough.
        if (!gameRecommend.b) {
            a.a.a.a_2.b("请先初始化");
            listener.a("请先初始化");
            return;
        }

        // Requests within 600000 ms (10 minutes) of the last one get the cached body i with code
        // 0, but only when i is non-empty. For example, f = 1,000,000 and time = 1,500,000 gives a
        // difference of 500,000, so the cache is returned.
        long time = new Date().getTime();
        // 10分钟内再次请求直接返回上次结果
        if (time - gameRecommend.f < 600000L && !TextUtils.isEmpty(gameRecommend.i)) {
            a.a.a.a_2.a("请求太快，返回上次结果");
            e.b().o.onGamePortalData(0, gameRecommend.i);
            return;
        }

        // f is updated before the request is sent, so a failed request still starts a new
        // 10-minute window, although the cache is used only once i has content.
        gameRecommend.f = time;

        Application application = gameRecommend.a;
        String apkId = gameRecommend.c;
        String channel = gameRecommend.d;
        a.a.b.c.a_2 httpCallback = new a.a.b.c.a_2(gameRecommend, listener);

        JSONObject object = new JSONObject();
        try {
            object.put("apk_id", apkId);
            object.put("channel", channel);
            object.put("timestamp", String.valueOf(new Date().getTime() / 1000));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        a.a.a.a_2.a(application, "https://portal.example/api/apk_ad/index", object, a.a.b.e.a_2.a, httpCallback);
    }


    /**
     * 创建banner广告
     *
     * @param left
     * @param top
     * @param width
     * @param height
     */
    @JavascriptInterface
    public static int createBannerAd(String adUnitId, int left, int top, int width, int height, int refreshTime) {
        // Returns the new banner's index in adManager.a, or -1 when e.b().a() is false or no
        // config matches adUnitId.
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return -1;
        }
        // The list size taken before the add equals the position the new banner gets, so the
        // returned index matches adManager.a.get(adIndex).
        int adIndex = adManager.a.size();

        ArrayList<a.a.a.d.a_2> configs = new ArrayList<>();
        for (int i = 0; i < a_2.w.size(); i++) {
            a.a.a.d.a_2 config = a_2.w.get(i);
            // An empty adUnitId matches every config in a_2.w, so all banner configs are passed to
            // the ad.
            if (config.a.equals(adUnitId) || "".equals(adUnitId)) {
                configs.add(config);
            }
        }

        if (configs.size() == 0) {
            a.a.a.a_2.b("Banner广告的adUnitId错误");
            return -1;
        }

        Activity context = e.b().e_3;
        ArrayList<a.a.a.d.c> params = a_2.B;
        // The listener is built with adIndex, so events from this banner carry the same index the
        // caller was given.
        a.a.d.c.c listener = new a.a.d.c.c(adIndex);

        a.a.a.f.a_2 bannerAd = new a.a.a.f.a_2(context, params, configs, left, top, width, height, refreshTime, listener);
        adManager.a.add(bannerAd);

        return adIndex;
    }

    /**
     * 创建信息流广告
     *
     * @param left
     * @param top
     * @param width
     * @param height
     */
    @JavascriptInterface
    public static int createNativeAd(String adUnitId, int left, int top, int width, int height) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return -1;
        }

        // Same scheme as createBannerAd, using a_2.z configs, a_2.E params and the list
        // adManager.d.
        int adIndex = adManager.d.size();

        ArrayList<a.a.a.d.a_2> configs = new ArrayList<>();
        for (int i = 0; i < a_2.z.size(); i++) {
            a.a.a.d.a_2 config = a_2.z.get(i);
            if (config.a.equals(adUnitId) || "".equals(adUnitId)) {
                configs.add(config);
            }
        }

        if (configs.size() == 0) {
            a.a.a.a_2.b("信息流广告的adUnitId错误");
            return -1;
        }

        Activity context = e.b().e_3;
        ArrayList<a.a.a.d.c> params = a_2.E;
        a.a.d.c.i listener = new a.a.d.c.i(adIndex);

        // Unlike the banner, the native ad takes no refresh time.
        k nativeAd = new k(context, params, configs, left, top, width, height, listener);
        adManager.d.add(nativeAd);

        return adIndex;
    }

    /**
     * 创建插屏广告
     *
     * @param adUnitId
     */
    @JavascriptInterface
    @Deprecated
    public static int createInterstitialAd(String adUnitId) {

        // Width is turned from pixels to density-independent units, for example 1080 / 3.0 = 360;
        // height comes from a.a.c.c.c.a.
        DisplayMetrics dm = e.b().e_3.getResources().getDisplayMetrics();

        int width = (int) (dm.widthPixels / dm.density);
        int height = a.a.c.c.c.a(e.b().e_3);
        return createInterstitialAd(adUnitId, width, height);
    }

    /**
     * 创建插屏广告
     *
     * @param adUnitId
     */
    @JavascriptInterface
    public static int createInterstitialAd(String adUnitId, int width, int height) {

        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return -1;
        }

        // Returns the index in adManager.b, or -1 on failure, using a_2.x configs and a_2.C
        // params.
        int adIndex = adManager.b.size();
        ArrayList<a.a.a.d.a_2> configs = new ArrayList<>();
        for (int i = 0; i < a_2.x.size(); i++) {
            a.a.a.d.a_2 config = a_2.x.get(i);
            if (config.a.equals(adUnitId) || "".equals(adUnitId)) {
                configs.add(config);
            }
        }

        if (configs.size() == 0) {
            a.a.a.a_2.b("插屏广告的adUnitId错误");
            return -1;

        }

        Activity context = e.b().e_3;
        ArrayList<a.a.a.d.c> params = a_2.C;
        a.a.d.c.d listener = new a.a.d.c.d(adIndex);

        g adInterstitial = new g(context, params, configs, width, height, listener);
        adManager.b.add(adInterstitial);

        return adIndex;
    }

    /**
     * 创建激励视频广告
     *
     * @param adUnitId
     */
    @JavascriptInterface
    public static boolean createRewardedVideoAd(String adUnitId) {
        // Rewarded video ads are addressed by adUnitId, not by an index, and the method returns
        // false on any rejection.
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return false;
        }

        // A second create for the same adUnitId is rejected, so at most one ad exists per key; ""
        // is a valid key whose ad gets every config in a_2.y.
        if (adManager.c.containsKey(adUnitId)) {
            a.a.a.a_2.b("激励视频已创建");
            return false;
        }

        ArrayList<a.a.a.d.a_2> configs = new ArrayList<>();
        for (int i = 0; i < a_2.y.size(); i++) {
            a.a.a.d.a_2 config = a_2.y.get(i);
            if (config.a.equals(adUnitId) || "".equals(adUnitId)) {
                configs.add(config);
            }
        }

        if (configs.size() == 0) {
            a.a.a.a_2.b("视频广告的adUnitId错误");
            return false;
        }

        Activity context = e.b().e_3;
        ArrayList<a.a.a.d.c> params = a_2.D;
        // The listener keeps adUnitId, so callbacks can be matched to the key used by load, show
        // and destroy.
        j listener = new j(adUnitId);

        q rewardVideoAd = new q(context, params, configs, listener);
        adManager.c.put(adUnitId, rewardVideoAd);

        return true;
    }

    /**
     * 显示横幅广告
     */
    @JavascriptInterface
    public static void showBannerAd(int adIndex) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        // adIndex must be a value returned by createBannerAd. A negative index (a failed create) or
        // one at or past the list end is logged and ignored.
        if (adIndex < 0 || adIndex >= adManager.a.size()) {
            a.a.a.a_2.b("需要显示的Banner不存在");
            return;
        }

        a.a.a.f.a_2 bannerAd = adManager.a.get(adIndex);
        // The display change runs on the banner's a_5 activity through runOnUiThread, since view
        // changes need the UI thread.
        bannerAd.a_5.runOnUiThread(new a.a.a.f.b(bannerAd));
    }

    /**
     * 隐藏横幅广告
     */
    @JavascriptInterface
    public static void hideBannerAd(int adIndex) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        // Indices are checked the same way as in showBannerAd, and the log message is the same for
        // every banner operation.
        if (adIndex < 0 || adIndex >= adManager.a.size()) {
            a.a.a.a_2.b("需要显示的Banner不存在");
            return;
        }

        a.a.a.f.a_2 bannerAd = adManager.a.get(adIndex);
        bannerAd.a_5.runOnUiThread(new a.a.a.f.e(bannerAd));
    }

    /**
     * 重新设置横幅广告的左边距
     */
    @JavascriptInterface
    public static void setBannerAdLeft(int adIndex, int left) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        if (adIndex < 0 || adIndex >= adManager.a.size()) {
            a.a.a.a_2.b("需要显示的Banner不存在");
            return;
        }

        a.a.a.f.a_2 bannerAd = adManager.a.get(adIndex);
        // The new left value is handed to the Runnable and applied on the UI thread, not at once.
        bannerAd.a_5.runOnUiThread(new a.a.a.f.c(bannerAd, left));
    }

    /**
     * 重新设置横幅广告的上边距
     */
    @JavascriptInterface
    public static void setBannerAdTop(int adIndex, int top) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        if (adIndex < 0 || adIndex >= adManager.a.size()) {
            a.a.a.a_2.b("需要显示的Banner不存在");
            return;
        }

        a.a.a.f.a_2 bannerAd = adManager.a.get(adIndex);
        bannerAd.a_5.runOnUiThread(new a.a.a.f.d(bannerAd, top));
    }

    /**
     * 销毁横幅广告
     */
    @JavascriptInterface
    public static void destroyBannerAd(int adIndex) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        if (adIndex < 0 || adIndex >= adManager.a.size()) {
            a.a.a.a_2.b("需要显示的Banner不存在");
            return;
        }

        a.a.a.f.a_2 bannerAd = adManager.a.get(adIndex);
        // Destroying does not remove the entry from adManager.a, so the indices of other banners
        // stay valid.
        bannerAd.a_5.runOnUiThread(new f(bannerAd));
    }

    /**
     * 显示信息流广告
     */
    @JavascriptInterface
    public static void showNativeAd(int adIndex) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        // adIndex must be a value returned by createNativeAd; negative or larger indices are
        // logged and ignored.
        if (adIndex < 0 || adIndex >= adManager.d.size()) {
            a.a.a.a_2.b("需要显示的原生广告不存在");
            return;
        }

        k nativeAd = adManager.d.get(adIndex);
        // Runs on the native ad's a_5 activity UI thread.
        nativeAd.a_5.runOnUiThread(new l(nativeAd));
    }

    /**
     * 隐藏信息流广告
     */
    @JavascriptInterface
    public static void hideNativeAd(int adIndex) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        if (adIndex < 0 || adIndex >= adManager.d.size()) {
            a.a.a.a_2.b("需要显示的原生广告不存在");
            return;
        }

        k nativeAd = adManager.d.get(adIndex);
        nativeAd.a_5.runOnUiThread(new o(nativeAd));
    }

    /**
     * 重新设置信息流广告的左边距
     */
    @JavascriptInterface
    public static void setNativeAdLeft(int adIndex, int left) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        if (adIndex < 0 || adIndex >= adManager.d.size()) {
            a.a.a.a_2.b("需要显示的原生广告不存在");
            return;
        }

        k nativeAd = adManager.d.get(adIndex);
        // The left offset is applied on the UI thread through the Runnable.
        nativeAd.a_5.runOnUiThread(new m(nativeAd, left));
    }

    /**
     * 重新设置信息流广告的上边距
     */
    @JavascriptInterface
    public static void setNativeAdTop(int adIndex, int top) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        if (adIndex < 0 || adIndex >= adManager.d.size()) {
            a.a.a.a_2.b("需要显示的原生广告不存在");
            return;
        }

        k nativeAd = adManager.d.get(adIndex);
        nativeAd.a_5.runOnUiThread(new n(nativeAd, top));
    }

    /**
     * 加载插屏广告
     */
    @JavascriptInterface
    public static void loadInterstitialAd(int adIndex) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        // adIndex must be a value returned by createInterstitialAd; negative or larger indices are
        // logged and ignored.
        if (adIndex < 0 || adIndex >= adManager.b.size()) {
            a.a.a.a_2.b("需要显示的插屏不存在");
            return;
        }

        // Loading and showing are separate calls; both use the same index lookup in adManager.b.
        g interstitialAd = adManager.b.get(adIndex);
        interstitialAd.a_5.runOnUiThread(new a.a.a.f.h(interstitialAd));
    }

    /**
     * 显示插屏广告
     */
    @JavascriptInterface
    public static void showInterstitialAd(int adIndex) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        if (adIndex < 0 || adIndex >= adManager.b.size()) {
            a.a.a.a_2.b("需要显示的插屏不存在");
            return;
        }

        g interstitialAd = adManager.b.get(adIndex);
        interstitialAd.a_5.runOnUiThread(new a.a.a.f.i(interstitialAd));
    }

    /**
     * 销毁插屏广告
     */
    @JavascriptInterface
    public static void destroyInterstitialAd(int adIndex) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        if (adIndex < 0 || adIndex >= adManager.b.size()) {
            a.a.a.a_2.b("需要显示的插屏不存在");
            return;
        }

        g interstitialAd = adManager.b.get(adIndex);
        // The destroyed interstitial stays in adManager.b, so indices of later interstitials do
        // not shift.
        interstitialAd.a_5.runOnUiThread(new a.a.a.f.j(interstitialAd));
    }

    /**
     * 销毁信息流广告
     */
    @JavascriptInterface
    public static void destroyNativeAd(int adIndex) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        if (adIndex < 0 || adIndex >= adManager.d.size()) {
            a.a.a.a_2.b("需要显示的原生广告不存在");
            return;
        }

        k nativeAd = adManager.d.get(adIndex);
        // The destroyed native ad stays in adManager.d, so indices of later native ads do not
        // shift.
        nativeAd.a_5.runOnUiThread(new p(nativeAd));
    }

    /**
     * 加载视频广告
     */
    @JavascriptInterface
    public static void loadRewardedVideoAd(String adUnitId) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        // adUnitId must match the key passed to createRewardedVideoAd exactly.
        if (!adManager.c.containsKey(adUnitId)) {
            a.a.a.a_2.b("请先创建激励视频");
            return;
        }

        q rewardVideoAd = adManager.c.get(adUnitId);

        // Also returns when the map holds the key with a null value.
        if (rewardVideoAd == null) {
            a.a.a.a_2.b("激励视频加载失败");
            return;
        }

        // Loading runs on the ad's a_5 activity UI thread.
        rewardVideoAd.a_5.runOnUiThread(new r(rewardVideoAd));
    }

    /**
     * 展示视频广告
     */
    @JavascriptInterface
    public static void showRewardedVideoAd(String adUnitId) {
        // This call also writes a marker line to the log before the checks run.
        a.a.a.a_2.a("showRewardedVideoAd===============");
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        if (!adManager.c.containsKey(adUnitId)) {
            a.a.a.a_2.b("请先创建激励视频");
            return;
        }

        q rewardVideoAd = adManager.c.get(adUnitId);

        if (rewardVideoAd == null) {
            a.a.a.a_2.b("激励视频加载失败");
            return;
        }

        rewardVideoAd.a_5.runOnUiThread(new s(rewardVideoAd));
    }

    /**
     * 销毁视频广告
     */
    @JavascriptInterface
    public static void destroyRewardedAd(String adUnitId) {
        a.a.d.c.b adManager = a.a.d.c.b.a();

        if (!e.b().a()) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
        if (!adManager.c.containsKey(adUnitId)) {
            a.a.a.a_2.b("请先创建激励视频");
            return;
        }

        q rewardVideoAd = adManager.c.get(adUnitId);

        if (rewardVideoAd == null) {
            a.a.a.a_2.b("激励视频加载失败");
            return;
        }

        // The map entry is not removed, so a later createRewardedVideoAd with the same adUnitId is
        // still rejected as a duplicate.
        rewardVideoAd.a_5.runOnUiThread(new t(rewardVideoAd));
    }

    /**
     * Reports login only to libraries whose flags are set; Bugly.setUserId is called in every
     * case.
     */
    @JavascriptInterface
    public static void loginEvent(String openId) {
        //热云统计
        if (a.a.e.a.g.a) {
            a.a.a.a_2.a("Tracking loginEvent");
            Tracking.setLoginSuccessBusiness(openId);
        }

        //快手统计
        if (i.a) {
            a.a.a.a_2.a("Turbo loginEvent");
            TurboAgent.onAppActive();
        }

        // Bugly统计
        Bugly.setUserId(openId);
    }

    /**
     * 注册事件
     *
     * @param channel
     * @param openId
     * @param isSuccess
     */
    @JavascriptInterface
    public static void registerEvent(String channel, String openId, boolean isSuccess) {
        // 字节统计
        if (d.a) {
            // Each library is called only when its flag is set, so libraries that were never
            // started are skipped.
            a.a.a.a_2.a("OceanEngine registerEvent");
            GameReportHelper.onEventRegister(channel, isSuccess);
        }
        //热云统计
        if (a.a.e.a.g.a) {
            a.a.a.a_2.a("Tracking registerEvent");
            Tracking.setRegisterWithAccountID(openId);
        }
        //快手统计
        if (i.a) {
            a.a.a.a_2.a("Turbo registerEvent");
            TurboAgent.onRegister();
        }
        //拼多多统计
        if (a.a.e.a.e.a) {
            a.a.a.a_2.a("PDD registerEvent");
            // PAPActionHelper is given the fixed first argument 4 and the success flag.
            PAPActionHelper.onEventRegister(4, isSuccess);
        }

        // Bugly统计
        Bugly.setUserId(openId);
    }

    /**
     * 支付统计
     *
     * @param orderId
     * @param contentType
     * @param contentName
     * @param contentId
     * @param contentNumber
     * @param paymentChannel
     * @param currency
     * @param isSuccess
     * @param currencyAmount
     */
    @JavascriptInterface
    public static void payEvent(String orderId, String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        // 字节统计
        if (d.a) {
            // The same purchase goes to each library whose flag is set, each in its own format.
            a.a.a.a_2.a("OceanEngine payEvent");
            GameReportHelper.onEventPurchase(contentType, contentName, contentId, contentNumber, paymentChannel, currency, isSuccess, currencyAmount);
        }
        //热云统计
        if (a.a.e.a.g.a) {
            a.a.a.a_2.a("Tracking payEvent");
            // The raw amount is passed as a float: 648 becomes 648.0.
            Tracking.setPayment(orderId, paymentChannel, currency, (float) currencyAmount);
        }
        //快手统计
        if (i.a) {
            a.a.a.a_2.a("Turbo payEvent");
            // TurboAgent receives the amount divided by 100: 648 becomes 6.48.
            TurboAgent.onPay(currencyAmount / 100f);
        }
        //拼多多统计
        if (a.a.e.a.e.a) {
            a.a.a.a_2.a("PDD payEvent");
            // PAPActionHelper gets the fixed first argument 2 and the raw integer amount.
            PAPActionHelper.onEventOrderWay(2, currencyAmount, isSuccess);
        }
    }

    /**
     * 自定义事件
     *
     * @param eventId 事件id
     * @param params  事件参数(JSON)
     */
    public static void onEvent(String eventId, String params) {
        // params is parsed from JSON into a Map once, and that Map is reused by both libraries.
        // When params is empty or parsing fails, map and properties stay null and the event is
        // still sent without attributes.
        Map map = null;
        Properties properties = null;

        if (!TextUtils.isEmpty(params)) {
            try {
                map = JSON.parseObject(params, Map.class);
                properties = a.a.e.a.c.a(map);
            } catch (Exception e) {
            }
        }

        Activity ctx = e.b().e_3;
        // StatService receives the Properties made by a.a.e.a.c.a, while TCAgent below receives
        // the raw Map.
        if (a.a.e.a.c.a) {
            a.a.a.a_2.a("Mta trackCustomKVEvent");
            StatService.trackCustomKVEvent(ctx, eventId, properties);
        }

        if (a.a.e.a.f.a) {
            a.a.a.a_2.a("TalkingData onEvent");

            // The label argument to TCAgent.onEvent is always null.
            TCAgent.onEvent(ctx, eventId, null, map);
        }
    }

    /**
     * Parses params the same way as onEvent but reports only through StatService.
     */
    public static void eventBegin(String eventId, String params) {
        Properties properties = null;

        if (!TextUtils.isEmpty(params)) {
            try {
                properties = a.a.e.a.c.a(JSON.parseObject(params, Map.class));
            } catch (Exception e) {
            }
        }

        Activity ctx = e.b().e_3;

        if (a.a.e.a.c.a) {
            a.a.a.a_2.a("Mta trackCustomBeginKVEvent");
            StatService.trackCustomBeginKVEvent(ctx, eventId, properties);
        }
    }

    /**
     * Besides StatService, reports the bare eventId to Tracking when a.a.e.a.g.a is set, dropping
     * any params.
     */
    public static void eventEnd(String eventId, String params) {
        Properties properties = null;

        if (!TextUtils.isEmpty(params)) {
            try {
                properties = a.a.e.a.c.a(JSON.parseObject(params, Map.class));
            } catch (Exception e) {
            }
        }

        Activity ctx = e.b().e_3;
        if (a.a.e.a.c.a) {
            a.a.a.a_2.a("Mta trackCustomEndKVEvent");
            StatService.trackCustomEndKVEvent(ctx, eventId, properties);
        }
        if (a.a.e.a.g.a) {
            Tracking.setEvent(eventId);
        }
    }

    /**
     * 开始记录页面名称
     */
    @JavascriptInterface
    public static void onPageStart(String pagename) {
        // Not guarded by e.b().f_3; TCAgent is called whatever the state.
        TCAgent.onPageStart(e.b().e_3, pagename);
    }

    /**
     * 记录页面名称结束
     */
    public static void onPageEnd(String pagename) {
        // Pairs with onPageStart for the same page name; it has no @JavascriptInterface
        // annotation.
        TCAgent.onPageEnd(e.b().e_3, pagename);
    }

    /**
     * Wraps a single key and value in a JSONObject for StatService; a JSONException is printed and
     * an empty object is sent.
     */
    public static void reportCustomProperty(String key, String value) {
        JSONObject properties = new JSONObject();

        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Activity ctx = e.b().e_3;
        if (a.a.e.a.c.a) {
            a.a.a.a_2.a("Mta reportCustomProperty");
            StatService.reportCustomProperty(ctx, properties);
        }
    }

    /**
     * No flag check here; the call goes straight to Bugly with the current Activity.
     */
    public static void putBuglyUserData(String key, String value) {
        Activity ctx = e.b().e_3;
        Bugly.putUserData(ctx, key, value);
    }

    /**
     * 分享到微信
     *
     * @param title    标题
     * @param path     图片地址
     * @param shareWay 渠道
     */
    @JavascriptInterface
    public static void shareAppMessage(String title, String path, int shareWay) {
        // An empty path shares the text title, and any other path shares the image at path. In
        // both cases the second argument is the current time as a Date string, and nothing is sent
        // unless a.a.d.b.e.a() returns ERR_OK.
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        if (TextUtils.isEmpty(path)) {
            Activity ctx = e.b().e_3;
            String title2 = new Date().toString();

            if (a.a.d.b.e.a() == a.a.d.b.e.a_2.ERR_OK) {
                a.a.a.a_2.a("WeiXin shareText");
                ctx.runOnUiThread(new a.a.d.b.c(title, title2, shareWay));
            }
        } else {
            Activity ctx = e.b().e_3;
            String title2 = new Date().toString();

            if (a.a.d.b.e.a() == a.a.d.b.e.a_2.ERR_OK) {
                a.a.a.a_2.a("WeiXin shareImage");
                ctx.runOnUiThread(new a.a.d.b.d(path, title2, shareWay));
            }
        }
    }


    /**
     * 显示Toast
     *
     * @param title    标题
     * @param duration 时长
     */
    @JavascriptInterface
    public static void showToast(String title, int duration) {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        //显示toast信息
        Activity ctx = e.b().e_3;

        // duration goes straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(ctx, title, duration);
        toast.show();
    }

    /**
     * 显示加载对话框
     *
     * @param title
     * @param mask
     */
    @JavascriptInterface
    public static void showLoading(String title, boolean mask) {
        // Only the e.b().f_3 check runs; title and mask are not used.
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
    }

    /**
     * 隐藏加载对话框
     */
    @JavascriptInterface
    public static void hideLoading() {
        // Only the e.b().f_3 check runs; there is nothing else to do.
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
    }

    /**
     * 显示模态对话框
     *
     * @param title             标题
     * @param content           内容
     * @param showCancel        是否显示取消
     * @param cancelText        取消的文字
     * @param cancelButtonColor 取消的颜色
     * @param confirmText       确认的文字
     * @param confirmButtonColor 确认的颜色
     */
    @JavascriptInterface
    public static void showModal(String title, String content, boolean showCancel, String cancelText, int cancelButtonColor, String confirmText, int confirmButtonColor) {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        Activity ctx = e.b().e_3;

        // Both buttons only close the dialog; which button was pressed is not reported back to the
        // caller.
        AlertDialog alertDialog = new AlertDialog.Builder(ctx)
                .setIcon(R.mipmap.ic_launcher)//设置标题的图片
                .setTitle(title)//设置对话框的标题
                .setMessage(content)//设置对话框的内容
                //设置对话框的按钮
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                        setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        // 显示后才能取到按钮
        alertDialog.show();

        // The negative button is colored even when it is then hidden; GONE removes it from the
        // layout rather than leaving an empty space.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelButtonColor);

        if (!showCancel) {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
        }

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(confirmButtonColor);
    }

    /**
     * 退出游戏
     */
    public static void exit() {
        // Logs when e.b().f_3 is false but does not return, so System.exit(0) runs in every case.
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
        }

        System.exit(0);
    }

    /**
     * 退出小程序
     */
    @JavascriptInterface
    public static void exitMiniProgram() {
        // Only the e.b().f_3 check runs.
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
    }

    /**
     * 登陆
     */
    @JavascriptInterface
    public static void login() {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        final Context context = e.b().e_3;
        // 获取唯一Id
        String deviceId = e.b().d;

        // A stored uuid is reused as it is. Otherwise the code uses e.b().d, or else an IMEI read
        // as shown below; an empty id, or one made only of '0', '|' and '-' characters such as
        // "000000000000000", is replaced by a.a.c.c.c.a applied to a random UUID. The result is
        // then written back under "uuid".
        String uuid = (String) a.a.c.c.b.a(context).a("uuid", "");
        // uuid 为空情况下
        if (TextUtils.isEmpty(uuid)) {
            // 是否有 deviceId
            if (TextUtils.isEmpty(deviceId)) {
                // 获取唯一 deviceId
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Android 10 及以上不读取 IMEI
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    // From Android 10 on no IMEI is read. API 26 to 28 calls getImei(1) only with
                    // READ_PHONE_STATE granted, and older versions call it through reflection.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            deviceId = tm.getImei(1);
                        } else {
                            deviceId = "";
                        }
                    } else {
                        try {
                            // Any failure, including a null result from invoke, leaves deviceId
                            // empty, which then leads to a random UUID.
                            deviceId = tm.getClass().getDeclaredMethod("getImei", int.class).invoke(tm, 1).toString();
                        } catch (Exception e) {
                            deviceId = "";
                        }
                    }
                } else {
                    deviceId = "";
                }
            }
            // deviceId 无效
            if (TextUtils.isEmpty(deviceId) || Pattern.compile("[0|-]+").matcher(deviceId).matches()) {
                // 重新设置UUID
                uuid = a.a.c.c.c.a(UUID.randomUUID().toString());
            } else {
                // 直接使用 deviceId
                uuid = deviceId;
            }
            // 保存uuid
            a.a.c.c.b.a(context).b("uuid", uuid);
        }

        // The id is delivered through the onLogin callback, not returned.
        e.b().o.onLogin(uuid);
    }

    /**
     * 获取系统信息
     */
    @JavascriptInterface
    public static String getSystemInfoStr() {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return "";
        }

        // The system info map is turned into JSON and then Base64 with NO_WRAP, so the string has
        // no line breaks for the JavaScript side.
        String systemInfoStr = JSON.toJSONString(getSystemInfo());
        systemInfoStr = Base64.encodeToString(systemInfoStr.getBytes(), Base64.NO_WRAP);
        return systemInfoStr;
    }

    /**
     * 获取系统信息
     */
    @JavascriptInterface
    public static HashMap<String, Object> getSystemInfo() {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return null;
        }

        // Fixed fields are filled only once; the checks further down run on every call.
        if (mSystemInfo.isEmpty()) {
            mSystemInfo.put("brand", Build.BRAND);//手机品牌
            mSystemInfo.put("model", Build.MODEL);//手机型号

            // 获取屏幕信息
            Activity context = e.b().e_3;
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();

            mSystemInfo.put("screenWidth", displayMetrics.widthPixels);//屏幕宽度
            mSystemInfo.put("screenHeight", displayMetrics.heightPixels);//屏幕高度

            // The window size is the same as the screen size from the Activity's display metrics;
            // no system bars are subtracted.
            mSystemInfo.put("windowWidth", displayMetrics.widthPixels);//可用屏幕宽度
            mSystemInfo.put("windowHeight", displayMetrics.heightPixels);//可用屏幕高度
            // The status bar height comes from the platform dimension resource, looked up by name.
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            mSystemInfo.put("statusBarHeight", resources.getDimensionPixelSize(identifier));

            mSystemInfo.put("language", Locale.getDefault().getLanguage());//应用设置的语言
            //应用版本号
            String version;
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                version = "";
            }
            mSystemInfo.put("version", version);
            mSystemInfo.put("system", Build.VERSION.RELEASE);//系统版本号
            mSystemInfo.put("platform", "android");//客户端平台
            mSystemInfo.put("SDKVersion", SDK_VERSION);//SDK版本
        }

        // 蓝牙开关
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter reports false.
        mSystemInfo.put("bluetoothEnabled", bluetoothAdapter == null ? false : bluetoothAdapter.isEnabled());//蓝牙的开关状态。

        // 获取定位信息
        LocationManager locationManager = (LocationManager) e.b().e_3.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); //判断GPS是否正常启动
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); //判断网络是否正常启动

        // Location counts as enabled when either the GPS or the network provider is enabled.
        mSystemInfo.put("locationEnabled", gps || network);//地理位置的开关状态

        // wifi连接状态
        ConnectivityManager connectivityManager = (ConnectivityManager) e.b().e_3.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        mSystemInfo.put("wifiEnabled", wifiInfo.isConnected());//Wi-Fi的连接状态

        return mSystemInfo;
    }

    /**
     * 获取电池信息
     */
    @JavascriptInterface
    public static int getBatteryInfo() {
        // Returns a percentage from 0 to 100, or 0 when e.b().f_3 is false or no battery intent is
        // available.
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return 0;
        }

        String battery = "0";
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for a sticky broadcast returns the last
        // ACTION_BATTERY_CHANGED intent without keeping any receiver.
        Intent batteryIntent = e.b().c_3.registerReceiver(null, filter); // 这里传入的null 即 获取当前设备电量
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);    // 获得当前电量
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);  // 获得手机总电量
            // Integer math: level 45 with scale 60 gives 100 * 45 / 60 = 75; the defaults give 0 /
            // 100 = 0.
            int percentage = 100 * level / scale;                                     // 计算 得到 手机当前电量的百分比
            battery = percentage + "";
        }

        return Integer.parseInt(battery);
    }

    /**
     * 粘贴板获取内容
     */
    @JavascriptInterface
    public static void getClipboardData() {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        // 在主线程读取粘贴板
        e.b().e_3.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is empty when there is no clipboard service, no clip, or a first item
                // with no text, and the callback is made in each case.
                String data = "";
                Context ctx = e.b().e_3;
                ClipboardManager cmb = null;
                try {
                    cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                } catch (Exception e) {
                }
                if (cmb != null) {
                    ClipData clip = cmb.getPrimaryClip();
                    if (clip != null) {
                        // Only the first item of the clip is read; other items are ignored.
                        ClipData.Item item = clip.getItemAt(0);
                        if (item != null && item.getText() != null) {
                            data = item.getText().toString();
                        }
                    }
                }
                e.b().o.onClipBoardData(data);
            }
        });
    }

    /**
     * 粘贴板复制内容
     */
    @JavascriptInterface
    public static void setClipboardData(String data) {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) e.b().e_3.getSystemService(Context.CLIPBOARD_SERVICE);
        // The data is stored as a single plain-text clip with the label "test".
        ClipData testcode = ClipData.newPlainText("test", data);
        clipboard.setPrimaryClip(testcode);
    }

    /**
     * 获取跳转信息
     */
    @JavascriptInterface
    public static String getLaunchOptionsSync() {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return "";
        }

        // Returns an empty string whenever e.b().f_3 is true.
        String data = "";

        return data;
    }

    /**
     * 获取渠道号
     */
    @JavascriptInterface
    public static String getZSChannel() {
        // Returns a_2.b, the same value activeEvent passes to the libraries as channel; there is
        // no initialization check.
        return a_2.b;
    }

    /**
     * 获取应用版本号
     */
    @JavascriptInterface
    public static int getVersionCode() {
        Context context = e.b().e_3;
        PackageManager packageManager = context.getPackageManager();
        int versionCode;
        try {
            // A NameNotFoundException gives 0 instead of a version code.
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }
        return versionCode;
    }

    /**
     * 获取是否是调试环境
     */
    @JavascriptInterface
    public static boolean isAppDebug() {
        return a.a.c.a_2.a;
    }

    /**
     * 获取广告上报配置
     */
    @JavascriptInterface
    public static int getReportConfig() {
        return a_2.u;
    }

    @JavascriptInterface
    public static void setEnableDebug(boolean enable) {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
        }
        // Logs when e.b().f_3 is false but does not return, so the flag is assigned in every case.
        a.a.c.a_2.a = enable;
    }

    @JavascriptInterface
    public static void vibrate(int ms) {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        Activity ctx = e.b().e_3;
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        // ms is the vibration length in milliseconds.
        vibrator.vibrate(ms);//这个是设置震动时间，ms的单位毫秒
    }

    @JavascriptInterface
    public static void gameLoadResult() {
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }

        // Only forwards the event to e.b().o.gameLoadResult.
        e.b().o.gameLoadResult();
    }

    @JavascriptInterface
    public static void downloadFile(String downloadUrl, String filePath) {
        // Only the e.b().f_3 check runs; downloadUrl and filePath are not used.
        if (!e.b().f_3) {
            a.a.a.a_2.b("请先初始化SDK");
            return;
        }
    }
}
