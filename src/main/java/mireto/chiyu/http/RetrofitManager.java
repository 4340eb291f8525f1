package mireto.chiyu.http;

import mireto.chiyu.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {
    /**
     * There is one Retrofit per process. "main.url" is read only on the first call, so changing it
     * later has no effect.
     */
    private static Retrofit retrofit;

    /**
     * The base URL is BuildConfig.MAIN_URL unless the system property "main.url" names another.
     */
    public static synchronized Retrofit getInstace() {
        if (retrofit == null) {
            String url = System.getProperty("main.url", BuildConfig.MAIN_URL);
            // Retrofit accepts a base URL only when it ends in '/'.
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            // Retrofit tries converters in order. Scalars comes first so String and primitive
            // bodies stay raw; Gson takes every type, so it must be last.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
