/*
 * Pairs the notification screen's presenter, which fetches stories, with its view, which shows
 * either a list of them or an empty notice.
 */
package allania.hindusthansamachar.view.main.fragments.notification;

import allania.hindusthansamachar.model.notification.NotificationData;

import java.util.List;

public interface NotificationContract {

    interface Presenter{
        void getStories();
    }

    interface View{
        void showNoStoriesAvailable();
        void showStoriesAvailable(List<NotificationData> list);
    }
}
