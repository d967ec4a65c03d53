/*
 * Handles the portal index request. On success each list entry is parsed into a ZSGameInfo and the
 * new list is swapped into the manager. The raw data string is cached and passed to the host with
 * the version through onGamePortalData. An absent list gives an empty game list rather than an
 * error.
 */
package lib.sdk.portal.manager;

import base.sdk.agent.core.SdkServer;

import com.zalvaza.gameportal.model.ZSGameInfo;

import java.util.ArrayList;
import java.util.List;

import lib.sdk.portal.GamePortalDataCallback;
import org.json.JSONArray;
import org.json.JSONObject;
import sdk.core.net.ResultCallback;

/** Answer of /api/apk_ad/index: data is {"version":N,"list":[game, ...]}. */
public class IndexTask implements ResultCallback {
    private final GamePortalManager manager;
    private final GamePortalDataCallback callback;

    public IndexTask(GamePortalManager manager, GamePortalDataCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject data) {
        List<ZSGameInfo> games = new ArrayList<>();
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            games.add(new ZSGameInfo(list.optJSONObject(i)));
        }
        manager.games = games;
        manager.cachedData = data.toString();
        SdkServer.getInstance().callback.onGamePortalData(data.optInt("version"), manager.cachedData);
    }

    @Override
    public void onError(int code, String message) {
        // Errors reach the caller only as their message, through onData; the code is dropped.
        callback.onData(message);
    }
}
