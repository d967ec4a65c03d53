/*
 * Keeps the current session id, which is null until startSession; each startSession call replaces
 * it with a fresh random UUID. The constructor's arguments are not kept.
 */
package sdk.tracker.engine;

import java.util.UUID;

import sdk.tracker.config.ConfigManager;
import sdk.tracker.config.DeviceManager;

public class SessionManager {
  public String sessionId;

  public SessionManager(DeviceManager deviceManager, ConfigManager configManager) {
  }

  public void startSession() {
    sessionId = UUID.randomUUID().toString();
  }
}
