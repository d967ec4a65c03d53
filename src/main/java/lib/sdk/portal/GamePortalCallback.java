/*
 * Told when a portal action for a game id fails, along with the error message.
 */
package lib.sdk.portal;

public interface GamePortalCallback {
    void onError(int id, String message);
}
