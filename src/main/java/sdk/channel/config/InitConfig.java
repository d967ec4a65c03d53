/*
 * Plain holder for the ids and keys a channel setup reads; every field starts null.
 */
package sdk.channel.config;

public class InitConfig {
  public String gdtActionSetId;
  public String gdtSecretKey;
  public String kwaiAppId;
  public String kwaiAppName;
  public String trackerAppId;
  public String papAppId;
  public String papAppKey;
  public String reportAppId;
}
