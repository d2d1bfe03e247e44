/*
 * Holds one lazily built Retrofit for the current base URL. setBaseUrl discards it, so the next
 * getInstance builds a new one.
 */
package g6;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The panel's Retrofit, rebuilt for each new base URL. Callbacks run on the main thread. */
public class RetrofitClient {
    /**
     * Must be set before the first getInstance; Retrofit rejects a base URL whose path does not
     * end in a slash.
     */
    private static String baseUrl;
    private static Retrofit instance;

    public static void setBaseUrl(String url) {
        baseUrl = url;
        instance = null;
    }

    public static Retrofit getInstance() {
        // Built once per base URL and reused until setBaseUrl clears it.
        if (instance == null) {
            instance = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return instance;
    }
}
