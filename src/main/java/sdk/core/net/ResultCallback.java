/*
 * Receives a request's outcome: data on success, else a code and a message.
 */
package sdk.core.net;

import org.json.JSONObject;

public interface ResultCallback {
  void onSuccess(JSONObject data);

  void onError(int code, String message);
}
