/*
 * Hands every parsed Volley JSON response, unchanged, to the wrapped callback's onSuccess.
 */
package sdk.core.net;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener<JSONObject> {
  private final ResultCallback callback;

  public JsonResponseListener(ResultCallback callback) {
    this.callback = callback;
  }

  @Override public void onResponse(JSONObject response) {
    callback.onSuccess(response);
  }
}
