package allania.hindusthansamachar.repository.remote;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit API on Config's base URL, with Gson for the JSON bodies.
 */
public class HindusthanSamacharService {

    public static HindusthanSamacharApi getAPI(Context context) {
        return new Retrofit.Builder()
                .baseUrl(Config.HINDUSTHAN_SAMACHAR_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HindusthanSamacharApi.class);
    }
}
