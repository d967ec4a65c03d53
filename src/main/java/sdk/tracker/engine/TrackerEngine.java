/*
 * One shared engine whose collaborators are public fields set from outside. enqueue wraps an event
 * name, its params and the local time into JSON and posts it as message 2 on handler.
 * handleMessage then stamps that event with the current session id and hands it to uploader.
 * Message 1 replaces the session id, so an event posted before message 1 is handled still carries
 * the old id.
 */
package sdk.tracker.engine;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.tracker.config.ConfigManager;
import sdk.tracker.config.DeviceManager;
import sdk.tracker.net.EventUploader;
import sdk.tracker.util.TrackerUtils;

/** Works on the tracker's thread: message 1 starts a session, message 2 uploads an event. */
public class TrackerEngine implements Handler.Callback {
  private static final TrackerEngine INSTANCE = new TrackerEngine();
  public Application application;
  public EventUploader uploader;
  public ConfigManager configManager;
  public DeviceManager deviceManager;
  public SessionManager sessionManager;
  public Handler handler;

  public static TrackerEngine getInstance() {
    return INSTANCE;
  }

  public void enqueue(String name, JSONObject params) {
    try {
      JSONObject event = new JSONObject()
          .put("event", name)
          .put("params", params)
          .put("local_time_ms", System.currentTimeMillis());
      // handler must be set before the first event; messages are handled in the order they were
      // posted.
      handler.obtainMessage(2, event).sendToTarget();
    } catch (JSONException e) {
      // A failed build is only logged, and the event is dropped.
      TrackerUtils.report(e);
    }
  }

  @Override public boolean handleMessage(Message msg) {
    if (msg.what == 1) {
      sessionManager.startSession();
    } else if (msg.what == 2) {
      JSONObject event = (JSONObject) msg.obj;
      try {
        // If no session has started, sessionId is null and put removes the key, so the event goes
        // out without session_id.
        event.put("session_id", sessionManager.sessionId);
      } catch (JSONException e) {
        TrackerUtils.report(e);
      }
      // The event is uploaded even when stamping failed.
      uploader.upload(event);
    }
    // true is returned for every value of what, so an unknown message is consumed silently.
    return true;
  }
}
