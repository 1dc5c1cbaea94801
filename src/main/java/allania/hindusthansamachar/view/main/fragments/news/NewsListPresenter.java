/*
 * Fetches one page of news through the repository and reports the result to the list view.
 * getStories builds a GetNewsRequest from the fragment's values, enqueues it and, on the callback,
 * either hands the list over or shows Retry. Progress is shown only for offset 0.
 */
package allania.hindusthansamachar.view.main.fragments.news;

import android.support.annotation.NonNull;

import allania.hindusthansamachar.model.news.GetNewsRequest;
import allania.hindusthansamachar.model.news.GetNewsResponse;
import allania.hindusthansamachar.model.news.News;
import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.repository.remote.Constant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListPresenter implements NewsListContract.Presenter {
    private NewsListContract.View view;
    private Repository repository;

    public NewsListPresenter(NewsListContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void getStories(
            int pageNo,
            String newsCategoryId,
            String languageId,
            String searchText,
            String count, String flag) {
        // Without a category no request is made. Only a first load reports an empty list; a later
        // page just stops.
        if (newsCategoryId != null) {
            // Later pages load without the full-screen progress view, so rows already shown stay
            // in sight.
            if (pageNo == 0) {
                view.showProgress();
            }

            // The offset goes into the request as text, so an offset of 20 is sent as "20". count
            // and flag are passed through unchanged.
            Call<GetNewsResponse> call = repository
                    .getNews(new GetNewsRequest("0", Constant.ServiceCode.GET_NEWS_SERVICE_CODE,
                            languageId, newsCategoryId, "0", "0", searchText,
                            String.valueOf(pageNo), flag, count));
            call.enqueue(new Callback<GetNewsResponse>() {
                @Override
                public void onResponse(@NonNull Call<GetNewsResponse> call,
                                       @NonNull Response<GetNewsResponse> response) {
                    // An HTTP error, or a missing body, result or data list, is all handled as a
                    // failure. Progress is left visible beside Retry.
                    if (!response.isSuccessful() || response.body() == null
                            || response.body().getGetNewsAppResult() == null
                            || response.body().getGetNewsAppResult().getData() == null) {
                        view.showRetry();
                        return;
                    }

                    List<News> newsList = response.body().getGetNewsAppResult().getData();
                    // Progress and Retry are hidden before the list is passed on, even when the
                    // list is empty; showStoriesAvailable handles the empty case.
                    view.hideProgress();
                    view.hideRetry();
                    view.showStoriesAvailable(newsList);
                }

                @Override
                public void onFailure(@NonNull Call<GetNewsResponse> call, @NonNull Throwable t) {
                    // A network or parsing failure only shows Retry; nothing is retried
                    // automatically.
                    view.showRetry();
                }
            });
        } else {
            if (pageNo == 0) {
                view.showNoStoriesAvailable();
            }
        }
    }
}
