/*
 * Static entry point of the event tracker. onEvent drops events with a warning until configManager
 * is set; after that it queues them on the shared TrackerEngine. debug decides the log mode that
 * ConfigManager reports.
 */
package sdk.tracker;

import android.util.Log;

import org.json.JSONObject;

import sdk.tracker.config.ConfigManager;
import sdk.tracker.config.DeviceManager;
import sdk.tracker.engine.TrackerEngine;

/** The event tracker's entry: SdkUtils.initChannel sets it up, then events go to the engine. */
public final class Tracker {
  public static ConfigManager configManager;
  public static DeviceManager deviceManager;
  public static boolean debug;

  public static void setDebug(boolean isDebug) {
    debug = isDebug;
  }

  public static void onEvent(String name, JSONObject params) {
    // Only configManager marks setup here, and enqueue then relies on TrackerEngine's handler
    // already being set.
    if (configManager == null) {
      Log.w("TeaLog", "Tracker not inited, event dropped: " + name);
      return;
    }
    TrackerEngine.getInstance().enqueue(name, params);
  }
}
