/*
 * Builds the Retrofit client of the apps server, with its base URL passed through Utils.serverUrl
 * and JSON converted by Gson.
 */
package app.billing.api;

import android.os.Handler;
import android.os.Looper;

import app.util.Utils;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client of the apps server (our-apps list). Replies are handed to the callbacks on the
 * main thread, as Retrofit does on Android.
 */
public class RetrofitClient {

    public static final String BASE_URL = "https://apps-server.example/android/";

    public static Retrofit getClient() {
        // Callbacks are posted to the main looper, so enqueue callbacks may touch views directly.
        // Each getClient call builds a fresh Retrofit and Handler.
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(Utils.serverUrl(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
    }
}
