/*
 * Process-wide debug switch, which stays false until some code assigns it.
 */
package base.sdk.support;

public class DebugConfig {
    public static boolean debug;
}
