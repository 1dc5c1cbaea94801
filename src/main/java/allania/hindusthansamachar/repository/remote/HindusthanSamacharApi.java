/*
 * Retrofit interface for the remote service. Each method POSTs its request object as the body to a
 * path relative to the Retrofit base URL.
 */
package allania.hindusthansamachar.repository.remote;

import allania.hindusthansamachar.model.language.GetLanguagesRequest;
import allania.hindusthansamachar.model.language.GetLanguagesResponse;
import allania.hindusthansamachar.model.news.GetNewsRequest;
import allania.hindusthansamachar.model.news.GetNewsResponse;
import allania.hindusthansamachar.model.news_category.GetNewsCategoryRequest;
import allania.hindusthansamachar.model.news_category.GetNewsCategoryResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HindusthanSamacharApi {
    /**
     * Each method returns an unstarted Call. Nothing is sent until the caller executes or enqueues
     * it.
     */
    @POST("GetLanguages")
    Call<GetLanguagesResponse> getLanguages(@Body GetLanguagesRequest request);

    @POST("GetCategories")
    Call<GetNewsCategoryResponse> getNewsCategories(@Body GetNewsCategoryRequest request);

    @POST("GetNewsApp")
    Call<GetNewsResponse> getNews(@Body GetNewsRequest request);
}
