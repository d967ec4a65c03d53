/*
 * Immutable view of one portal game built from a JSON entry. Missing keys give id 0 and empty
 * strings, which ClickTask then uses for the package lookup and the fallback url.
 */
package com.zalvaza.gameportal.model;

import org.json.JSONObject;

/** One game of the portal's list. */
public class ZSGameInfo {
    private final int id;
    private final String packageName;
    private final String url;

    public ZSGameInfo(JSONObject json) {
        id = json.optInt("id");
        packageName = json.optString("packageName");
        url = json.optString("url");
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }
}
