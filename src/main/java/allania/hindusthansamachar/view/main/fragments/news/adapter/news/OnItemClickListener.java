/*
 * Callbacks for row taps, with News and NotificationData overloads, and for sharing, where option
 * 0, 1 or 2 marks the general, WhatsApp or Facebook button.
 */
package allania.hindusthansamachar.view.main.fragments.news.adapter.news;

import allania.hindusthansamachar.model.news.News;
import allania.hindusthansamachar.model.notification.NotificationData;

public interface OnItemClickListener {
    void onNewsItemClicked(String id, News news);
    void onNewsItemClicked(String id, NotificationData notificationData);
    void share(String id,String title,int option);
}
