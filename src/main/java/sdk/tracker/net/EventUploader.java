/*
 * Adds the device header to each event in place and posts the event with SdkUtils.postJson through
 * CallbackAdapter. A success is logged only when LogFlag.enabled is on and LogSettings.level is at
 * most Log.DEBUG (3). A failure always logs a warning with its code and message. The ConfigManager
 * argument is not kept.
 */
package sdk.tracker.net;

import android.app.Application;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.net.CallbackAdapter;
import sdk.core.net.ResultCallback;
import sdk.tracker.config.ConfigManager;
import sdk.tracker.config.DeviceManager;
import sdk.tracker.log.LogSettings;
import sdk.tracker.util.LogFlag;
import sdk.tracker.util.TrackerUtils;
import sdk.util.SdkUtils;

/** Posts each event with the device header to the tracker's log service. */
public class EventUploader {
  public static final String URL = "https://portal.example/api/log/tracker";
  private final Application application;
  private final DeviceManager deviceManager;

  public EventUploader(Application application, DeviceManager deviceManager, ConfigManager configManager) {
    this.application = application;
    this.deviceManager = deviceManager;
  }

  public void upload(JSONObject event) {
    // The name is read once and captured for both callbacks' messages; an event without a name
    // gives an empty string.
    String name = event.optString("event");
    try {
      event.put("header", deviceManager.getHeader());
    } catch (JSONException e) {
      // If building the header fails, the failure is reported and the event is still posted
      // without a header.
      TrackerUtils.report(e);
    }
    SdkUtils.postJson(application, URL, event, new CallbackAdapter(new ResultCallback() {
      @Override public void onSuccess(JSONObject data) {
        if (LogFlag.enabled && LogSettings.level <= Log.DEBUG) {
          Log.d("TeaLog", "event sent: " + name);
        }
      }

      @Override public void onError(int code, String message) {
        Log.w("TeaLog", "event " + name + " failed: " + code + " " + message);
      }
    }));
  }
}
