/*
 * Hosts the game in a WebView whose page calls the SDK through ZSJSBridge, while the SDK answers
 * by having the page load javascript: urls. onCreate registers the JS listener and the sdkResult
 * hook, then checks READ_PHONE_STATE, and afterPermission runs whether that permission is granted
 * or denied. Once the SDK turns ready, sdkResult loads the bundled index.html through the same url
 * path.
 */
package com.zalvaza.game;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;

import com.zalvaza.sdk.ZSJSBridge;
import com.zalvaza.sdk.ZSSdkAgent;

/**
 * The game page: a WebView with the SDK's bridge, started once the SDK is ready.
 */
public class MainActivity extends Activity {
    private static final int PERMISSION_REQUEST = 1;

    private WebView webView;
    /**
     * This is called from whatever thread dispatches the event, so the load is posted to the UI
     * thread, which WebView requires.
     */
    private final ZSSdkAgent.JSEvalCallback jsEvalCallback = new ZSSdkAgent.JSEvalCallback() {
        @Override
        public void onCallJS(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ZSJSBridge(), "ZSJSBridge");
        setContentView(webView);
        ZSSdkAgent.onJSEvent(jsEvalCallback);
        ZSSdkAgent.setSdkResult(new ZSSdkAgent.SdkResult() {
            @Override
            public void onResult() {
                jsEvalCallback.onCallJS("file:///android_asset/index.html");
            }
        });
        if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            ZSSdkAgent.afterPermission();
        } else {
            requestPermissions(new String[]{android.Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs for any result, granted or not and whatever the request code, so the SDK never
        // waits on the user's choice.
        ZSSdkAgent.afterPermission();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so events stop reaching a destroyed WebView.
        ZSSdkAgent.offJSEvent(jsEvalCallback);
        super.onDestroy();
    }
}
