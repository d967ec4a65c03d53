/*
 * A static switch, false by default, that lets EventUploader log successful sends.
 */
package sdk.tracker.util;

public final class LogFlag {
  public static boolean enabled;
}
