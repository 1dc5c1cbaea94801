/*
 * Declares the contract between the search screen and its presenter. initView hands the stored
 * language to View.initialize, and getStories reports back through the progress, retry,
 * empty-state and result callbacks.
 */
package allania.hindusthansamachar.view.main;

import allania.hindusthansamachar.model.news.News;

import java.util.List;

public interface SearchNewsContract
{
    interface View
    {
        void showNoStoriesAvailable();

        void showStoriesAvailable(List<News> newsData);

        void showProgress();

        void hideProgress();

        void showRetry();

        void hideRetry();

        void initialize(String languageId);
    }

    interface Presenter
    {
        void initView();

        /**
         * offset is an int, but the id, count and page arguments are strings that are passed
         * straight into the request.
         */
        void getStories(int offset, String id, String languageId, String queryString,
                        String fetchCount, String pageNos);

    }
}
