/*
 * Loads notifications for the notification screen. It asks the repository to prune old entries
 * first, then reads the entries stored for the current language id and hands that list straight to
 * the view within the same call.
 */
package allania.hindusthansamachar.view.main.fragments.notification;

import allania.hindusthansamachar.repository.Repository;

public class NotificationPresenter implements NotificationContract.Presenter {

    private NotificationContract.View view;

    private Repository repository;

    public NotificationPresenter(NotificationContract.View view, Repository repository) {
        this.view = view;
        this.repository=repository;
    }


    @Override
    public void getStories() {
        repository.deleteOlderNotification();//Delete older stories

        view.showStoriesAvailable(repository.getAllNotification(repository.getLanguageId()));
    }
}
