/*
 * Host application that hands its base context to the SDK first, since attachBaseContext runs
 * before onCreate, and then initialises the SDK once the application is created.
 */
package com.zalvaza.game;

import android.app.Application;
import android.content.Context;

import com.zalvaza.sdk.ZSSdkAgent;

public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ZSSdkAgent.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZSSdkAgent.initSdk(this);
    }
}
