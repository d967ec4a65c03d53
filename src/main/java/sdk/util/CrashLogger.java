/*
 * Writes one error-level log line under the given tag, including the throwable's stack.
 */
package sdk.util;

import android.util.Log;

/** Logs a crash of a background task with its message and stack. */
public final class CrashLogger {
  public static void log(String tag, String message, Throwable t) {
    Log.e(tag, message, t);
  }
}
