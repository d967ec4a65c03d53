/*
 * Answers getOAID with the value held in Md5Hasher.oaid, read on each call.
 */
package sdk.channel.state;

import com.kwai.monitor.log.OAIDProxy;

import lib.sdk.base.device.Md5Hasher;

public class OaidProxy implements OAIDProxy {
  @Override public String getOAID() {
    return Md5Hasher.oaid;
  }
}
