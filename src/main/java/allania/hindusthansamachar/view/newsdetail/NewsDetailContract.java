/*
 * Splits the detail screen into a presenter that loads a story body by id and a view that shows
 * progress and content.
 */
package allania.hindusthansamachar.view.newsdetail;

public interface NewsDetailContract {

    interface Presenter{
        void loadContent(String newsId);
    }

    interface View{
        void showProgress();
        void hideProgress();
        void showContent(String content);
    }
}
