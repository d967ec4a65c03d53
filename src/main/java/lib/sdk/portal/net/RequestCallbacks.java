/*
 * Holds one shared string constant that callers read directly, and the private constructor stops
 * anyone making an instance.
 */
package lib.sdk.portal.net;

public final class RequestCallbacks {
    /** The key that signs game portal requests (SdkUtils.postSigned). */
    public static final String DEFAULT = "zs_portal_key";

    private RequestCallbacks() {
    }
}
