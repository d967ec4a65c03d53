/*
 * Static store of the tracker's log threshold; EventUploader compares it with Log.DEBUG.
 */
package sdk.tracker.log;

public final class LogSettings {
  /** The lowest android.util.Log priority the tracker writes; 0 writes all. */
  public static int level;

  public static void setLevel(int logLevel) {
    level = logLevel;
  }
}
