/*
 * Tracks which activity is current and counts the started activities. The host hears onShow when
 * the first activity starts and onHide when the last one stops. SdkServer.currentActivity is set
 * on both create and resume, so the most recently resumed activity wins.
 */
package base.sdk.agent.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the server's current activity and tells the game when the app goes to the back or front.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private final SdkServer server;
    /**
     * Number of activities between onStart and onStop, where 0 means the app is in the back.
     * Starting A, starting B, then stopping A leaves 1, so switching between activities never
     * fires onHide.
     */
    private int started;

    public ActivityLifecycleHandler(SdkServer server) {
        this.server = server;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        server.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            server.callback.onShow();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        server.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            server.callback.onHide();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
