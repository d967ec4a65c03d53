/*
 * Plain mutable record built by SdkServer.readUnits from each config entry, where missing keys
 * become empty strings and type 0.
 */
package lib.sdk.ad.model;

/**
 * One configured ad position: the unit id the game asks for, the ad network type and its key.
 */
public class AdUnit {
    public String adUnitId;
    public int type;
    public String appKey;

    public AdUnit(String adUnitId, int type, String appKey) {
        this.adUnitId = adUnitId;
        this.type = type;
        this.appKey = appKey;
    }
}
