/*
 * Logs tracker errors with their stack under TeaLog; skipThreadCheck is a plain static flag.
 */
package sdk.tracker.util;

import android.util.Log;

public final class TrackerUtils {
  public static boolean skipThreadCheck;

  public static void report(Throwable t) {
    Log.e("TeaLog", "tracker error", t);
  }
}
