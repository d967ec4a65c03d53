/*
 * Holds the TrackerConfig and does not keep the Application argument. getLogMode reads
 * Tracker.debug on every call, so a change takes effect at once.
 */
package sdk.tracker.config;

import android.app.Application;

import sdk.tracker.Tracker;
import sdk.tracker.TrackerConfig;

public class ConfigManager {
  public final TrackerConfig config;

  public ConfigManager(Application application, TrackerConfig config) {
    this.config = config;
  }

  /** 1 logs the tracker's work, 0 keeps it quiet. */
  public int getLogMode() {
    return Tracker.debug ? 1 : 0;
  }
}
