/*
 * Gets a device id from the private "sdk_tracker" preferences or, when none is stored, makes a
 * random UUID and stores it, so the id stays the same across launches. getHeader builds a new JSON
 * object on each call from that id, the config's app id and channel, the package name, and the OS
 * release and device model.
 */
package sdk.tracker.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the tracker's device id (made once, then stored) and builds the header of each event. */
public class DeviceManager {
  private final Application application;
  private final ConfigManager configManager;
  public final String deviceId;

  public DeviceManager(Application application, ConfigManager configManager) {
    this.application = application;
    this.configManager = configManager;
    SharedPreferences prefs = application.getSharedPreferences("sdk_tracker", Context.MODE_PRIVATE);
    String id = prefs.getString("device_id", null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      // apply writes in the background, while the id is used from memory right away.
      prefs.edit().putString("device_id", id).apply();
    }
    deviceId = id;
  }

  public JSONObject getHeader() throws JSONException {
    // If appId or channel is null, JSONObject.put removes the key, so the header leaves that field
    // out.
    return new JSONObject()
        .put("aid", configManager.config.appId)
        .put("channel", configManager.config.channel)
        .put("device_id", deviceId)
        .put("package", application.getPackageName())
        .put("os_version", Build.VERSION.RELEASE)
        .put("device_model", Build.MODEL);
  }
}
