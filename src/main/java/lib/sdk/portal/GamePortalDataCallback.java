/*
 * Receives portal data as one string; IndexTask also sends its error message here.
 */
package lib.sdk.portal;

public interface GamePortalDataCallback {
    void onData(String data);
}
