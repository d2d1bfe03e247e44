/*
 * Fetches a URL on a new thread, reads the whole body as one JSON object, and hands either the
 * object or a wrapped failure to a callback through a Handler on the main looper. create builds
 * the request, prepare returns it unchanged, and enqueue does the work. Every request shares the
 * one static Handler, so init must have run before any enqueue.
 */
package b1;

import android.content.Context;
import android.os.Handler;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

import f1.NetworkException;
import h1.ResponseCallback;

/** A GET of a JSON object, answered on the main thread. init must run before the first enqueue. */
public class ServerConfigRequest {
    private static Handler mainThread;
    private final String url;

    private ServerConfigRequest(String url) {
        this.url = url;
    }

    public static void init(Context context) {
        mainThread = new Handler(context.getMainLooper());
    }

    public static ServerConfigRequest create(String url) {
        return new ServerConfigRequest(url);
    }

    public ServerConfigRequest prepare() {
        return this;
    }

    public void enqueue(ResponseCallback callback) {
        new Thread(() -> {
            try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
                // The \A delimiter matches only at the start of input, so next() returns the
                // entire body as one token.
                JSONObject response = new JSONObject(in.useDelimiter("\\A").next());
                mainThread.post(() -> callback.onSuccess(response));
            } catch (Exception e) {
                // Every failure reaches onError wrapped in NetworkException: an unreachable URL,
                // an empty body, or a body that is not a JSON object.
                mainThread.post(() -> callback.onError(new NetworkException(e)));
            }
        }).start();
    }
}
