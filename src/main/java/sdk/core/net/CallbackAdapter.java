/*
 * Sits between a request and a ResultCallback. Transport errors pass straight through, while a
 * parsed answer is split by its code field.
 */
package sdk.core.net;

import org.json.JSONObject;

/** Unwraps the back end's {"code":..,"data":..,"msg":..} answer: code 0 passes data on. */
public class CallbackAdapter implements ResultCallback {
  private final ResultCallback callback;

  public CallbackAdapter(ResultCallback callback) {
    this.callback = callback;
  }

  @Override public void onSuccess(JSONObject response) {
    // A code that is missing or not a number reads as -1, so such an answer goes to onError.
    int code = response.optInt("code", -1);
    if (code == 0) {
      // data is null when it is absent or is not a JSON object.
      callback.onSuccess(response.optJSONObject("data"));
    } else {
      callback.onError(code, response.optString("msg"));
    }
  }

  @Override public void onError(int code, String message) {
    callback.onError(code, message);
  }
}
