/*
 * Holds one static enabled switch, false until code sets it.
 */
package lib.sdk.stat.agent;

public class ReyunConfig {
    public static boolean enabled;
}
