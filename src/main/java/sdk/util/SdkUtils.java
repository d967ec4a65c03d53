/*
 * Static helpers shared across the SDK: caller-tagged debug logging, network and Wi-Fi inspection,
 * signed JSON POSTs, one-time startup of several channel libraries, background threads that log
 * their failures, and an XPath predicate parser with an XML document loader. Signed requests go
 * from postSigned, which adds an MD5 "sign" field, to postJson, which queues them on the static
 * requestQueue; that queue is created on first use and then reused. initChannel dispatches on an
 * integer key, and for keys 1 to 4 it records success in static flags on the state classes, so a
 * repeated call for the same channel does nothing. The log helpers print only while
 * DebugConfig.debug is true.
 */
package sdk.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import base.sdk.support.DebugConfig;
import lib.sdk.base.device.Md5Hasher;

import sdk.channel.config.InitConfig;
import sdk.channel.state.BdTrackerState;
import sdk.channel.state.ChannelReporter;
import sdk.channel.state.GdtInitState;
import sdk.channel.state.KwaiInitState;
import sdk.channel.state.OaidProxy;
import sdk.channel.state.PapInitState;
import sdk.core.net.CallbackAdapter;
import sdk.core.net.JsonErrorListener;
import sdk.core.net.JsonResponseListener;
import sdk.core.net.ResultCallback;
import sdk.tracker.Tracker;
import sdk.tracker.TrackerConfig;
import sdk.tracker.config.ConfigManager;
import sdk.tracker.config.DeviceManager;
import sdk.tracker.engine.SessionManager;
import sdk.tracker.engine.TrackerEngine;
import sdk.tracker.lifecycle.LifecycleCallbacks;
import sdk.tracker.log.LogSettings;
import sdk.tracker.net.EventUploader;
import sdk.tracker.util.LogFlag;
import sdk.tracker.util.TrackerUtils;
import sdk.xml.XPathDocument;
import sdk.xml.XPathDocumentHandler;
import sdk.xml.XmlStreamParser;
import sdk.xml.xpath.AttrEqualsPredicate;
import sdk.xml.xpath.AttrExistsPredicate;
import sdk.xml.xpath.AttrGreaterPredicate;
import sdk.xml.xpath.AttrLessPredicate;
import sdk.xml.xpath.AttrNotEqualsPredicate;
import sdk.xml.xpath.PositionPredicate;
import sdk.xml.xpath.TextEqualsPredicate;
import sdk.xml.xpath.TextExistsPredicate;
import sdk.xml.xpath.TextNotEqualsPredicate;
import sdk.xml.xpath.XPathPredicate;
import sdk.xml.xpath.XPathQuery;
import sdk.xml.xpath.XPathTokenizer;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.hp.hpl.sparta.xpath.XPathException;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.GDTAction;
import com.xunmeng.pap.action.PAPAction;
import com.zalvaza.sdk.R;

import java.io.InputStream;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkUtils {
  /**
   * Stays null until the first postJson call creates it; every later request reuses this one
   * queue.
   */
  public static RequestQueue requestQueue;
  /**
   * Frame 0 is this method and frame 1 is the log helper that called it, so frame 2 is the code
   * that called logError, logWarning or logDebug. Called directly, it reports its caller's caller
   * instead.
   */
  public static String getCallerLocation() {
    Exception e = new Exception();
    return "Clz->"+e.getStackTrace()[2].getClassName() + "\nMethod->"+e.getStackTrace()[2].getMethodName() + "\nLine->"+e.getStackTrace()[2].getLineNumber();
  }
  /**
   * String.format runs only while debug is on, so a format string that does not match its
   * arguments throws only in debug builds.
   */
  public static void logError(String format, Object...args) {
    if (DebugConfig.debug) {
      Log.e("ZS_SDK", getCallerLocation() + "\n" + String.format(format, args));
    }
  }

  public static void logWarning(String format, Object...args) {
    if (DebugConfig.debug) {
      Log.w("ZS_SDK", getCallerLocation() + "\n" + String.format(format, args));
    }
  }

  public static String getNetworkType(Context context) {
    NetworkInfo ni = null;
    ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    try {
      ni = cm.getActiveNetworkInfo();
    } catch (SecurityException e) {
      TrackerUtils.report(e);
    }
    // Null means no usable network: no active network, the permission was refused, or the network
    // is unavailable. Types other than Wi-Fi and mobile also give null.
    if (ni == null || !ni.isAvailable()) {
      return null;
    }
    int type = ni.getType();
    if (ConnectivityManager.TYPE_WIFI == type) {
      return "wifi";
    } else if (type == ConnectivityManager.TYPE_MOBILE) {
      // mobile
      TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
      int networkType = telephonyManager.getNetworkType();
      switch (networkType) {
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_IDEN:
        case TelephonyManager.NETWORK_TYPE_GSM:
          return "2g";
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
          return "3g";
        case TelephonyManager.NETWORK_TYPE_LTE:
        case TelephonyManager.NETWORK_TYPE_IWLAN:
        case 19: {
          return "4g";
        }
        default:
          return "mobile";
      }
    }
    return null;
  }
  /**
   * Same shape as logError and logWarning at debug level; the location shown is the code that
   * called logDebug.
   */
  public static void logDebug(String format, Object...args) {
    if (DebugConfig.debug) {
      Log.d("ZS_SDK", getCallerLocation() + "\n" + String.format(format, args));
    }
  }
  /**
   * Copies every top-level key and its optString value, sorts the keys, and joins them as
   * key:value with no separator between pairs. The secret goes last, then the text is hashed.
   * Example: {"b":"2","a":"1"} with secret "s" hashes the string "a:1b:2s".
   */
  public static String buildSignature(JSONObject object, String appSecret) {
    Iterator<String> iterator = object.keys();
    Map<String, String> paramMap = new HashMap<>();
    String key;
    while(iterator.hasNext()) {
      key = iterator.next();
      paramMap.put(key, object.optString(key));
    }
    List<String> paramKeyList = new ArrayList<>(paramMap.keySet());
    // JSONObject gives no fixed key order, so sorting makes the signed string the same for the
    // same content.
    Collections.sort(paramKeyList);
    StringBuffer sb = new StringBuffer();
    for (String tempKey : paramKeyList) {
      sb.append(tempKey)
          .append(":")
          .append(paramMap.get(tempKey));
    }
    sb.append(appSecret);
    // The hash is lowercased with the default locale before it is returned.
    return Md5Hasher.md5(sb.toString()).toLowerCase(Locale.getDefault());
  }
  /**
   * A null or non-numeric string also falls back to defaultValue, since Long.parseLong throws
   * NumberFormatException for both.
   */
  public static long parseLongOrDefault(String str, long defaultValue) {
    // A value outside the long range, such as "9223372036854775808", also throws
    // NumberFormatException and so gives defaultValue.
    try {
      return Long.parseLong(str);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return defaultValue;
  }
  public static XPathPredicate parseExpression(XPathQuery query, XPathTokenizer tokenizer) throws XPathException {



        int token = tokenizer.type;

        switch (token) {
            case StreamTokenizer.TT_NUMBER: {
                // For [3] this gives PositionPredicate(3); the number is consumed before
                // returning.
                int pos = tokenizer.number;
                tokenizer.nextToken();
                return new PositionPredicate(pos);
            }

            case StreamTokenizer.TT_WORD: {
                if (tokenizer.text.equals("text")) {
                    if (tokenizer.nextToken() != '(') {
                        throw new XPathException(query, "after text", tokenizer, "(");
                    }

                    if (tokenizer.nextToken() != ')') {
                        throw new XPathException(query, "after text(", tokenizer, ")");
                    }

                    // The break leaves the outer switch, so text() continues below, where the
                    // operator after it is checked.
                    break;
                }

                // Any bare word other than text is rejected here.
                throw new XPathException(query, "at beginning of expression", tokenizer, "text()");
            }

            case '@': {
                if (tokenizer.nextToken() != StreamTokenizer.TT_WORD) {
                    throw new XPathException(query, "after @", tokenizer, "name");
                }

                String attribute = tokenizer.text;

                // The token after the attribute name is read here. If it is none of the four
                // operators it is not consumed, and only the attribute's presence is tested.
                switch (tokenizer.nextToken()) {
                    case '=': {
                        token = tokenizer.nextToken();
                        // A quoted string arrives as a single token whose type is the quote
                        // character and whose content is in tokenizer.text.
                        if (token == '"' || token == '\'') {
                            String value = tokenizer.text;
                            tokenizer.nextToken();
                            return new AttrEqualsPredicate(attribute, value);
                        } else {
                            throw new XPathException(query, "right hand side of equals", tokenizer, "quoted string");
                        }
                    }

                    // The != operator arrives as two tokens, '!' and then '='.
                    case '!': {
                        token = tokenizer.nextToken();
                        if (token == '=') {

                            token = tokenizer.nextToken();
                            if (token == '"' || token == '\'') {
                                String value = tokenizer.text;
                                tokenizer.nextToken();
                                return new AttrNotEqualsPredicate(attribute, value);
                            }

                            throw new XPathException(query, "right hand side of !=", tokenizer, "quoted string");
                        }

                        throw new XPathException(query, "after !", tokenizer, "=");
                    }

                    case '<': {
                        tokenizer.nextToken();
                        int type = tokenizer.type;
                        int value;

                        if (type == '"' || type == '\'') {
                            // A quoted bound is also accepted as a number, so @n<'5' and @n<5 both
                            // give a limit of 5.
                            value = Integer.parseInt(tokenizer.text);
                        } else if (type == StreamTokenizer.TT_NUMBER) {
                            value = tokenizer.number;
                        } else {
                            throw new XPathException(query, "right hand side of less-than", tokenizer, "quoted string or number");
                        }

                        tokenizer.nextToken();
                        return new AttrLessPredicate(attribute, value);
                    }

                    case '>': {
                        tokenizer.nextToken();
                        int type = tokenizer.type;
                        int value;

                        if (type == '"' || type == '\'') {
                            value = Integer.parseInt(tokenizer.text);
                        } else if (type == StreamTokenizer.TT_NUMBER) {
                            value = tokenizer.number;
                        } else {
                            throw new XPathException(query, "right hand side of greater-than", tokenizer, "quoted string or number");
                        }

                        tokenizer.nextToken();
                        return new AttrGreaterPredicate(attribute, value);
                    }
                }

                // For @id] this returns AttrExistsPredicate("id"), with ']' still the current
                // token for the caller.
                return new AttrExistsPredicate(attribute);
            }

            default: {
                throw new XPathException(query, "at beginning of expression", tokenizer, "@, number, or text()");
            }
        }

// Note that we come here if this expression starts with "text()".

        switch (tokenizer.nextToken()) {
            case '=': {
                token = tokenizer.nextToken();
                if (token == '"' || token == '\'') {
                    String value = tokenizer.text;
                    tokenizer.nextToken();
                    return new TextEqualsPredicate(value);
                } else {
                    throw new XPathException(query, "right hand side of equals", tokenizer, "quoted string");
                }
            }

            case '!': {
                token = tokenizer.nextToken();
                if (token == '=') {
                    tokenizer.nextToken();
                    int type = tokenizer.type;
                    if (type == '"' || type == '\'') {
                        String value = tokenizer.text;
                        tokenizer.nextToken();
                        return new TextNotEqualsPredicate(value);
                    } else {
                        throw new XPathException(query, "right hand side of !=", tokenizer, "quoted string");
                    }
                }

                throw new XPathException(query, "after !", tokenizer, "=");
            }

            default:
                // The token just read is left unconsumed, as in the bare @name case.
                return TextExistsPredicate.INSTANCE;
        }
    }

  /**
   * Gives two lowercase hex digits per byte; for example {0x0A, -1} gives "0aff". An empty array
   * gives "" and a null array gives null.
   */
  public static String toHex(byte[] bs) {
    if (bs == null) {
      return null;
    }
    try {
      final StringBuilder builder = new StringBuilder();
      for (byte current : bs) {
        // The formatter treats a negative byte as unsigned, so -1 becomes "ff" and not a
        // sign-extended value.
        builder.append(String.format("%02x", current));
      }
      return builder.toString();
    } catch (Throwable ignore) {
    }
    return null;
  }
  /**
   * The response listener and the error listener both report to the same callback.
   */
  public static void postJson(Application application, String url, JSONObject data, ResultCallback callback) {
    JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, data,
                      new JsonResponseListener(callback), new JsonErrorListener(callback));
    // The queue is built from the first Application passed in; later calls reuse it whatever
    // application they pass.
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(application);
    }
    requestQueue.add(jsonRequest);
  }

  /**
   * The signature is computed before "sign" is added, so the signed string covers only the fields
   * already present.
   */
  public static void postSigned(Application application, String url, JSONObject object, String appSecret, ResultCallback callback) {
    try {
      object.put("sign", buildSignature(object, appSecret));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The caller's callback is wrapped in CallbackAdapter before it reaches postJson.
    postJson(application, url, object, new CallbackAdapter(callback));
  }

  /**
   * Key 1 starts Tracker, 2 TurboAgent, 3 GDTAction, 4 PAPAction, and 7 picks a channel from
   * string resources. Any other key does nothing. Keys 1 to 4 also return at once when their
   * required config fields are empty.
   */
  public static void initChannel(Application application, int key, InitConfig config, String appid, boolean isDebug) {
    switch (key) {
      case 3:
        // The flag is set only after both init and the START_APP action return.
        if (!GdtInitState.initialized && !TextUtils.isEmpty(config.gdtActionSetId) && !TextUtils.isEmpty(config.gdtSecretKey)) {
          GDTAction.init(application, config.gdtActionSetId, config.gdtSecretKey, appid);
          GDTAction.logAction("START_APP");
          GdtInitState.initialized = true;
        }
        break;
      case 2:
        if (!KwaiInitState.initialized && !TextUtils.isEmpty(config.kwaiAppId) && !TextUtils.isEmpty(config.kwaiAppName)) {
          // The appid argument is passed as the app channel, and OAID lookups go through
          // OaidProxy.
          TurboAgent.init(TurboConfig.TurboConfigBuilder.create(application)
              .setAppId(config.kwaiAppId)
              .setAppName(config.kwaiAppName)
              .setAppChannel(appid)
              .setOAIDProxy(new OaidProxy())
              .setEnableDebug(isDebug)
              .build());
          KwaiInitState.initialized = true;
        }
        break;
      case 1:
        if (!BdTrackerState.initialized && !TextUtils.isEmpty(config.trackerAppId)) {
          TrackerConfig trackerConfig = new TrackerConfig(config.trackerAppId, appid);
          LogSettings.setLevel(0);
          Tracker.setDebug(isDebug);
          trackerConfig.autoStart = true;
          // A wrong thread is only reported, a second init is skipped
          boolean alreadyInited = false;
          // Because this is an else-if, a call off the main thread skips the Init Twice check; the
          // outer BdTrackerState flag is then the only guard against a second init.
          if (!TrackerUtils.skipThreadCheck && Looper.myLooper() != Looper.getMainLooper()) {
            TrackerUtils.report(new RuntimeException("Wrong thread!"));
          } else if (Tracker.configManager != null) {
            TrackerUtils.report(new RuntimeException("Init Twice!"));
            alreadyInited = true;
          }
          if (!alreadyInited) {
            long startTime = System.currentTimeMillis();
            Application applicationContext = (Application) application.getApplicationContext();
            TrackerEngine engine = TrackerEngine.getInstance();
            // DeviceManager, EventUploader and SessionManager each take this one ConfigManager, so
            // they share one configuration.
            ConfigManager configManager = new ConfigManager(applicationContext, trackerConfig);
            DeviceManager deviceManager = new DeviceManager(applicationContext, configManager);
            LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(null);
            engine.application = applicationContext;
            engine.uploader = new EventUploader(applicationContext, deviceManager, configManager);
            engine.configManager = configManager;
            engine.deviceManager = deviceManager;
            engine.sessionManager = new SessionManager(deviceManager, configManager);
            // Lifecycle callbacks are registered on the application context, not on the
            // Application passed in.
            engine.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            HandlerThread thread = new HandlerThread("bd_tracker_w");
            thread.start();
            // The engine is the handler's callback, and every engine field is set above before
            // message 1 is posted, so the worker thread sees a fully built engine.
            engine.handler = new Handler(thread.getLooper(), engine);
            engine.handler.sendEmptyMessage(1);
            // Logging is on for any log mode other than 0.
            LogFlag.enabled = configManager.getLogMode() != 0;
            // These static fields are what the Init Twice check reads on a later call.
            Tracker.configManager = configManager;
            Tracker.deviceManager = deviceManager;
            try {
              JSONObject costData = new JSONObject();
              // Reports how many milliseconds setup took, measured from startTime.
              costData.put("duration", System.currentTimeMillis() - startTime);
              Tracker.onEvent("bav2b_sdk_init_cost", costData);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            Log.i("TeaLog", "Inited", null);
          }
          // Also set when setup was skipped as a duplicate, so later calls return at the outer
          // check.
          BdTrackerState.initialized = true;
        }
        break;
      case 4:
        if (!PapInitState.initialized && !TextUtils.isEmpty(config.papAppId) && !TextUtils.isEmpty(config.papAppKey)) {
          // If init throws, the flag stays false, so a later call with key 4 tries again.
          try {
            PAPAction.init(application, config.papAppId, config.papAppKey, isDebug);
            PapInitState.initialized = true;
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      case 7:
        // Picks the channel from the configured resources, then reports it
        String cType = "default";
        // The GDT resource takes priority; the PAP resource is checked only when the GDT one is
        // empty. Each branch still needs its own config fields to be non-empty.
        if (!TextUtils.isEmpty(application.getResources().getString(R.string.GDT_SET_ID))) {
          cType = "312";
          initChannel(application, 3, config, appid, isDebug);
        } else if (!TextUtils.isEmpty(application.getResources().getString(R.string.pdd_app_pm_id))) {
          initChannel(application, 4, config, appid, isDebug);
        }
        // The report is always sent. cType is "312" only on the GDT path; the PAP path and the
        // path with neither resource both report "default".
        ChannelReporter.report(application, config.reportAppId, cType);
        break;
    }
  }
  /**
   * The thread gets the default name "TrackerDr".
   */
  public static void runInBackground(Runnable task) {
    runNamedThread(null, task);
  }

  /**
   * Returns null when there is no WifiManager, no connection info, or when the lookup throws.
   */
  public static String getWifiBssid(Context context) {
    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    if (wifiManager == null) {
      return null;
    }
    try {
      WifiInfo info = wifiManager.getConnectionInfo();
      return info != null ? info.getBSSID() : null;
    } catch (Exception ignore) {
    }
    return null;
  }

  /**
   * A null task is ignored. A null or empty name becomes "TrackerDr". Each call starts a new
   * thread that is never joined.
   */
  public static void runNamedThread(@Nullable String name, Runnable task) {
    if (task == null) {
      return;
    }
    if (TextUtils.isEmpty(name)) {
      name = "TrackerDr";
    }
    Thread thread = new Thread(new LoggingRunnable(task, name), name);
    thread.start();
  }

  /**
   * Wraps a task so that a failure on the worker thread is logged together with the stack of the
   * code that created the wrapper.
   */
  public static class LoggingRunnable implements Runnable {
    public final Runnable task;
    public final String threadName;
    public final String originStack;

    public LoggingRunnable(Runnable task, String threadName) {
      this.task = task;
      this.threadName = threadName;
      // Captured in the constructor, which runs on the starting thread, so the trace shows who
      // launched the task and not the worker's own frames.
      originStack = Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }

    @Override public void run() {
      try {
        task.run();
      } catch (Exception e) {
        e.printStackTrace();
        CrashLogger.log("TrackerDr", "Thread:" + threadName + " exception\n" + originStack, e);
      }
    }
  }

  /**
   * A null key or a null value leaves the map unchanged, even for map types that accept nulls.
   */
  public static <K, V> void putIfNotNull(Map<K, V> map, K key, V value) {
    if (key == null || value == null) return;
    map.put(key, value);
  }

  public static XPathDocument parseDocument(String inputName, InputStream inputStream) {
    XPathDocumentHandler xpathDocumentHandler = new XPathDocumentHandler(null);
    // The parser object is not kept; the document is read from the handler once the constructor
    // returns.
    new XmlStreamParser(inputName, inputStream, null, null, xpathDocumentHandler);
    return xpathDocumentHandler.document;
  }
}
