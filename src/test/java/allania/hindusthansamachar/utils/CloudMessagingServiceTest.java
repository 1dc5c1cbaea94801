/*
 * Feeds push data maps straight into the messaging service and checks what follows. The push is
 * stored under its language. A notification is posted on a named channel, using the news id as its
 * notification id. Its tap intent opens the story screen with the id and the HTML content. A push
 * with an image address gets a picture fetched from the test server before it is posted.
 */
package allania.hindusthansamachar.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import allania.hindusthansamachar.AppTestBase;
import allania.hindusthansamachar.view.newsdetail.NewsDetailActivity;
import host.StartApp;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CloudMessagingServiceTest extends AppTestBase {

    @Test
    public void storesThePushAndPostsANotificationThatOpensTheStory() {
        CloudMessagingService service = Robolectric.setupService(CloudMessagingService.class);
        service.onMessageReceived(new RemoteMessage(push("1101", "")));

        assertEquals("Cricket final", repository().getAllNotification("1").get(0).getTitle());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under 1101, the news id in the push, so the service must
        // post it with that id.
        Notification notification = shadowOf(manager).getNotification(1101);
        assertEquals("HindusthanSamacharNotification", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("HindusthanSamacharNotification"));
        // getSavedIntent returns the intent wrapped in the PendingIntent, which is what a tap
        // would launch.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NewsDetailActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("1101", opens.getStringExtra("newsId"));
        assertEquals("<p>The final was won.</p>", opens.getStringExtra("content"));

        // A push for another story, before either is tapped, opens that story.
        service.onMessageReceived(new RemoteMessage(push("1102", "")));
        // Android treats PendingIntents whose intents differ only in extras as the same one, so
        // this checks that the second notification still carries its own id.
        assertEquals("1102", shadowOf(shadowOf(manager).getNotification(1102).contentIntent).getSavedIntent().getStringExtra("newsId"));
    }

    @Test
    public void aPushWithAnImageIsPostedWithThatPicture() throws Exception {
        CloudMessagingService service = Robolectric.setupService(CloudMessagingService.class);
        service.onMessageReceived(new RemoteMessage(push("1101", server.baseUrl() + "images/story.png")));

        ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is not there right after onMessageReceived when a picture must be
        // fetched, so the test waits until it is posted.
        StartApp.idleUntil(() -> notifications.getNotification(1101) != null);
        // EXTRA_PICTURE is the bitmap carried by a big-picture style notification.
        assertNotNull(notifications.getNotification(1101).extras.get(Notification.EXTRA_PICTURE));
    }

    /**
     * Every push here uses language 1 with the same title and message, and only the news id and
     * the image address vary. The first test passes an empty image.
     */
    private static Map<String, String> push(String newsId, String image) {
        Map<String, String> data = new HashMap<>();
        data.put("news_id", newsId);
        data.put("languageId", "1");
        data.put("title", "Cricket final");
        data.put("message", "<p>The final was won.</p>");
        data.put("image", image);
        return data;
    }
}
