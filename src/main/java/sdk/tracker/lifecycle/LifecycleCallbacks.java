/*
 * Counts started activities. When the count falls to zero the app is marked as in the background,
 * and the next activity start sends message 1 to the engine's handler to begin a new session.
 * Example: start A gives 1, start B gives 2, stop A gives 1, stop B gives 0 and marks background,
 * and starting A again sends message 1. The first start after registration begins no session,
 * because inBackground starts false.
 */
package sdk.tracker.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import sdk.tracker.engine.TrackerEngine;

/** Starts a new session of the engine when the app comes back to the front. */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  private final TrackerEngine engine;
  private int started;
  private boolean inBackground;

  /** A null engine means the shared TrackerEngine. */
  public LifecycleCallbacks(TrackerEngine engine) {
    this.engine = engine == null ? TrackerEngine.getInstance() : engine;
  }

  @Override public void onActivityStarted(Activity activity) {
    started++;
    if (inBackground) {
      inBackground = false;
      // engine.handler must exist by the time an activity returns from the background.
      engine.handler.sendEmptyMessage(1);
    }
  }

  @Override public void onActivityStopped(Activity activity) {
    // Activities started before the tracker registered are not counted, so the count can go below 0.
    if (--started <= 0) {
      started = 0;
      inBackground = true;
    }
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override public void onActivityResumed(Activity activity) {}

  @Override public void onActivityPaused(Activity activity) {}

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override public void onActivityDestroyed(Activity activity) {}
}
