/*
 * Handles the result of one click-log request for a portal game. Whatever the outcome, the game id
 * is removed from runningIds, so that click is no longer in flight. On success the game's
 * installed app is launched if its package has a launch intent; otherwise its url is opened with
 * ACTION_VIEW, and the host then hears onGamePortalListener(id, 0). On failure only the caller's
 * callback hears about it.
 */
package lib.sdk.portal.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import base.sdk.agent.core.SdkServer;

import com.zalvaza.gameportal.model.ZSGameInfo;

import lib.sdk.portal.GamePortalCallback;
import org.json.JSONObject;
import sdk.core.net.ResultCallback;

/** Answer of /api/apk_ad/click_log: once logged, opens the game (its app, else its url). */
public class ClickTask implements ResultCallback {
    private final GamePortalManager manager;
    private final GamePortalCallback callback;
    private final int id;
    private final Activity activity;
    private final ZSGameInfo game;

    public ClickTask(GamePortalManager manager, GamePortalCallback callback, int id,
            Activity activity, ZSGameInfo game) {
        this.manager = manager;
        this.callback = callback;
        this.id = id;
        this.activity = activity;
        this.game = game;
    }

    @Override
    public void onSuccess(JSONObject data) {
        manager.runningIds.remove(id);
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.getUrl()));
        }
        activity.startActivity(intent);
        SdkServer.getInstance().callback.onGamePortalListener(id, 0);
    }

    @Override
    public void onError(int code, String message) {
        manager.runningIds.remove(id);
        callback.onError(id, message);
    }
}
