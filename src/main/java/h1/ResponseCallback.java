/*
 * Receives the outcome of one request on the main thread: exactly one of onSuccess with the parsed
 * object or onError with the wrapped failure.
 */
package h1;

import org.json.JSONObject;

import f1.NetworkException;

public interface ResponseCallback {
    void onSuccess(JSONObject response);

    void onError(NetworkException error);
}
