/*
 * Fetches one story's body from the server and hands it to the detail view, with progress shown
 * while the call runs.
 */
package allania.hindusthansamachar.view.newsdetail;

import android.support.annotation.NonNull;

import allania.hindusthansamachar.model.news.GetNewsRequest;
import allania.hindusthansamachar.model.news.GetNewsResponse;
import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.repository.remote.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailPresenter implements NewsDetailContract.Presenter {

    private NewsDetailContract.View view;
    private Repository repository;

    public NewsDetailPresenter(NewsDetailContract.View view, Repository repository){
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadContent(String newsId) {
        // Hidden again once the server answers or the call fails.
        view.showProgress();

        // The call is enqueued, so this method returns at once and the callbacks arrive later. The
        // id is sent as text, so a null id becomes "null", and the other request fields are fixed
        // values passed as they stand.
        repository.getNews(
                new GetNewsRequest(String.valueOf(newsId), Constant.ServiceCode.GET_NEWS_SERVICE_CODE,
                        "0", "0", "0",
                        "0","", "0", "3", "1"))
                .enqueue(new Callback<GetNewsResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetNewsResponse> call, @NonNull Response<GetNewsResponse> response) {
                        // Retrofit gives a null body for any status outside 200 to 299, so an
                        // error answer only hides progress.
                        GetNewsResponse getNewsResponse = response.body();
                        view.hideProgress();

                        // A null body, a null result or empty data leaves the content unchanged.
                        if (getNewsResponse != null) {
                            if (getNewsResponse.getGetNewsAppResult() != null) {
                                if (getNewsResponse.getGetNewsAppResult().getData() != null) {
                                    if (getNewsResponse.getGetNewsAppResult().getData().size() > 0) {
                                        // Only the first item's body is shown; any further items
                                        // are ignored.
                                        view.showContent(getNewsResponse.getGetNewsAppResult().getData().get(0).getNewsContent());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetNewsResponse> call, @NonNull Throwable t) {
                        // A network or parsing failure only hides progress; the view receives no
                        // error.
                        view.hideProgress();
                    }
                });
    }
}
