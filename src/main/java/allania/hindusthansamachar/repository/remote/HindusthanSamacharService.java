package allania.hindusthansamachar.repository.remote;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit API on Config's base URL, with Gson for the JSON bodies, once for each base
 * URL that Config holds.
 */
public class HindusthanSamacharService {

    private static HindusthanSamacharApi api;
    private static String apiBaseUrl;

    public static synchronized HindusthanSamacharApi getAPI(Context context) {
        if (api == null || !Config.HINDUSTHAN_SAMACHAR_BASE_URL.equals(apiBaseUrl)) {
            apiBaseUrl = Config.HINDUSTHAN_SAMACHAR_BASE_URL;
            api = new Retrofit.Builder()
                    .baseUrl(apiBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(HindusthanSamacharApi.class);
        }
        return api;
    }
}
