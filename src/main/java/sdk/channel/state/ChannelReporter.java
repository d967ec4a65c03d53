/*
 * Sends channel log records as JSON to a fixed URL. The three-argument report stores the
 * application, turns the reporter on, adds both ids to the shared extras and posts an "active"
 * record built from them. report(JSONObject) posts any record through SdkUtils.postJson, wrapped
 * in CallbackAdapter: a success logs the record's logType and a failure logs a warning.
 */
package sdk.channel.state;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.net.CallbackAdapter;
import sdk.core.net.ResultCallback;
import sdk.util.SdkUtils;

/** Posts the channel's logs (active, login, accountCreate) to the channel log service. */
public final class ChannelReporter {
  public static final String URL = "https://portal.example/api/log/channel";
  public static boolean enabled;
  public static final Map<String, Object> extras = new HashMap<>();
  /**
   * Only the three-argument report sets this, and the one-argument report passes whatever is held
   * here to postJson.
   */
  private static Application application;

  /** Turns the reporter on and posts the "active" log with the extras. */
  public static void report(Application app, String reportAppId, String cType) {
    application = app;
    enabled = true;
    extras.put("reportAppId", reportAppId);
    extras.put("cType", cType);
    // The record is built from extras as they are at this point, so later changes to extras do not
    // alter this record.
    JSONObject json = new JSONObject(extras);
    try {
      json.put("logType", "active");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    report(json);
  }

  public static void report(JSONObject log) {
    SdkUtils.postJson(application, URL, log, new CallbackAdapter(new ResultCallback() {
      @Override public void onSuccess(JSONObject data) {
        // log is captured by the callback, so its logType is read when the answer arrives.
        SdkUtils.logDebug("channel log sent: %s", log.optString("logType"));
      }

      @Override public void onError(int code, String message) {
        Log.w("ChannelReporter", "channel log failed: " + code + " " + message);
      }
    }));
  }
}
