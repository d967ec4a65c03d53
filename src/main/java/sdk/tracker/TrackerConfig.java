/*
 * Holds a fixed app id and channel for the tracker, plus a changeable autoStart flag.
 */
package sdk.tracker;

public class TrackerConfig {
  public final String appId;
  public final String channel;
  public boolean autoStart;

  public TrackerConfig(String appId, String channel) {
    this.appId = appId;
    this.channel = channel;
  }
}
