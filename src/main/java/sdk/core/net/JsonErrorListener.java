/*
 * Turns a Volley error into ResultCallback.onError, passing the error's text as the message.
 */
package sdk.core.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class JsonErrorListener implements Response.ErrorListener {
  private final ResultCallback callback;

  public JsonErrorListener(ResultCallback callback) {
    this.callback = callback;
  }

  @Override public void onErrorResponse(VolleyError error) {
    // With no HTTP response the code is -1; otherwise it is the response's status code, for
    // example 500.
    int code = error.networkResponse == null ? -1 : error.networkResponse.statusCode;
    callback.onError(code, String.valueOf(error));
  }
}
