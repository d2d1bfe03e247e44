/*
 * Sends an activation request: it turns the given parameters into the query of the host URL and
 * hands the URL to ServerConfigRequest, which answers on the main thread.
 */
package k6;

import android.net.Uri;

import java.util.Map;

import b1.ServerConfigRequest;
import h1.ResponseCallback;

/** The activation server: a code and the device's MAC in, the account's credentials out. */
public class ActiveCodeApi {
    private static final ActiveCodeApi INSTANCE = new ActiveCodeApi();

    public static ActiveCodeApi getInstance() {
        return INSTANCE;
    }

    public void login(String host, Map<String, String> params, LoginCallback callback) {
        Uri.Builder url = Uri.parse(host).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // appendQueryParameter encodes each key and value, so a code containing spaces or
            // symbols arrives intact; the query follows the map's iteration order.
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        ServerConfigRequest.create(url.build().toString()).prepare().enqueue(callback);
    }

    /**
     * A named ResponseCallback that adds no methods.
     */
    public interface LoginCallback extends ResponseCallback {
    }
}
