/*
 * Holds one static initialized flag, false until code sets it.
 */
package sdk.channel.state;

public final class KwaiInitState {
  public static boolean initialized;
}
