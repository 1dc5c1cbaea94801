/*
 * Fetches search results for the search screen. initView hands the stored language id to the view.
 * getStories builds a news request from the query, language, last id, offset, page and count, and
 * enqueues it. It reports back through the view: progress while loading, retry on failure or an
 * incomplete reply, and the story list otherwise.
 */
package allania.hindusthansamachar.view.main;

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

public class SearchNewsPresenter implements SearchNewsContract.Presenter
{

    private SearchNewsContract.View view;

    private Repository repository;

    public SearchNewsPresenter(SearchNewsContract.View view, Repository repository)
    {
        this.view = view;

        this.repository = repository;
    }

    @Override
    public void getStories(int offset, String lastid, String languageId, String queryString,
                           String fetchCount, String pageNos)
    {
        // A null last id sends no request. In that case only offset 0 shows the empty state, and
        // any other offset changes nothing.
        if (lastid != null)
        {
            view.showProgress();

            // The offset is converted to text for the request, so 0 becomes "0". The other "0"
            // arguments are fixed for every search.
            Call<GetNewsResponse> call = repository.getNews(new GetNewsRequest("0", Constant.ServiceCode.GET_NEWS_SERVICE_CODE, languageId, lastid,
                    "0", "0", queryString, String.valueOf(offset), pageNos, fetchCount
            ));

            // The call runs asynchronously, and the view is updated only from these callbacks.
            call.enqueue(new Callback<GetNewsResponse>()
            {
                @Override
                public void onResponse(@NonNull Call<GetNewsResponse> call, @NonNull Response<GetNewsResponse> response)
                {
                    view.hideProgress();

                    view.hideRetry();

                    // Every level of the reply must be present, or retry is shown. An empty data
                    // list still counts as success, and the view then shows the empty state.
                    if (response.isSuccessful() && response.body() != null && response.body().getGetNewsAppResult() != null && response.body().getGetNewsAppResult().getData() != null)
                    {
                        List<News> stories = response.body().getGetNewsAppResult().getData();

                        view.showStoriesAvailable(stories);
                    }
                    else
                    {
                        view.showRetry();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetNewsResponse> call, @NonNull Throwable t)
                {
                    // This covers network errors and replies that cannot be parsed. Progress is
                    // hidden in this case too, so the view never stays in the loading state.
                    view.hideProgress();

                    view.showRetry();
                }
            });
        }
        else
        {
            if (offset == 0)
            {
                view.hideProgress();

                view.showNoStoriesAvailable();
            }
        }
    }

    @Override
    public void initView()
    {
        view.initialize(repository.getLanguageId());
    }
}
