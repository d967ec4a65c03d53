/*
 * Holds one static initialized flag, false until code sets it.
 */
package sdk.channel.state;

public final class BdTrackerState {
  public static boolean initialized;
}
