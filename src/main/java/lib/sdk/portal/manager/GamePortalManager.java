/*
 * Lazy singleton holding the portal's shared state for its request tasks. init only stores the
 * application, apk id and channel and marks the manager initialized; SdkServer.launch passes
 * AdConfig.appId as the apk id. runningIds holds the ids of clicks still awaiting a reply, and
 * IndexTask replaces games and cachedData as whole values.
 */
package lib.sdk.portal.manager;

import android.app.Application;

import com.zalvaza.gameportal.model.ZSGameInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** State of the game portal: the served game list, its cache and the clicks in flight. */
public class GamePortalManager {
    private static GamePortalManager instance;

    public boolean initialized;
    public Application application;
    public String apkId;
    public String channel;
    public String userId;
    public final Set<Integer> runningIds = new HashSet<>();
    public List<ZSGameInfo> games = new ArrayList<>();
    public long lastRequestTime;
    public String cachedData;

    public static GamePortalManager getInstance() {
        if (instance == null) {
            instance = new GamePortalManager();
        }
        return instance;
    }

    public void init(Application application, String apkId, String channel) {
        this.application = application;
        this.apkId = apkId;
        this.channel = channel;
        initialized = true;
    }
}
