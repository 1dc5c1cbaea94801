/*
 * Splits a news list screen into a View and a Presenter: the View shows stories, an empty state, a
 * progress indicator and a retry control, and the Presenter's getStories takes a page number, a
 * category, a language, a search text, a count and a flag.
 */
package allania.hindusthansamachar.view.main.fragments.news;

import allania.hindusthansamachar.model.news.News;

import java.util.List;

/**
 * Pairs a category's news list with the presenter that pages through it.
 */
public interface NewsListContract {

    interface View {
        void showNoStoriesAvailable();

        void showStoriesAvailable(List<News> newsList);

        void showProgress();

        void hideProgress();

        void showRetry();

        void hideRetry();
    }

    interface Presenter {
        void getStories(int pageNo, String newsCategoryId, String languageId, String searchText,
                        String count, String flag);
    }
}
