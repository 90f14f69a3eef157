/*
 * Hands out Retrofit service proxies from a single shared instance. It builds one Retrofit per
 * distinct base URL, using the scalars converter and RxJava2 call adapter, and caches it so later
 * calls with the same URL reuse it.
 */
package app.common.http;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit per base URL, with String bodies and RxJava2 return types.
 */
public class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized guards the HashMap so two threads cannot both miss and build a client for one
     * URL. An invalid baseUrl throws in the builder before anything is cached.
     */
    public synchronized <T> T create(String baseUrl, Class<T> service) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }
}
