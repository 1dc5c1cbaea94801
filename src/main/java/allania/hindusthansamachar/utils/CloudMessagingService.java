/*
 * Turns each Firebase data message into a stored record and a system notification. The message's
 * data map supplies the news id, language, title, message and image URL. A NotificationData
 * stamped with the current time is saved through Repository. A notification is then built that
 * opens NewsDetailActivity with these values as extras. It is posted at once when there is no
 * image; with an image, it is posted from the Volley callback once the image request finishes,
 * whether it succeeds or fails. news_id must be a decimal int string, because it becomes both the
 * PendingIntent request code and the notification id. A second message with the same id replaces
 * the first notification.
 */
package allania.hindusthansamachar.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import allania.hindusthansamachar.R;
import allania.hindusthansamachar.model.notification.NotificationData;
import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.repository.local.Database;
import allania.hindusthansamachar.repository.remote.Api;
import allania.hindusthansamachar.view.newsdetail.NewsDetailActivity;

import java.util.Calendar;
import java.util.Map;

public class CloudMessagingService extends FirebaseMessagingService {
    /**
     * Only the data payload is read. It is logged and then passed to showNotification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d("CloudMessagingService", remoteMessage.getData().toString());
        showNotification(remoteMessage.getData());
    }

    public void showNotification(Map<String, String> messages) {
        // A missing key gives null, and the null is passed on as is. If news_id is missing or not
        // numeric, Integer.parseInt throws after the record has already been saved.
        String news_id = messages.get("news_id");
        String languageId = messages.get("languageId");
        String title = messages.get("title");
        String message = messages.get("message");
        String imageUrl = messages.get("image");

        // save notification to database
        Repository repository =
                Repository.create(new Api(this), Database.getAppDatabase(this));
        // The record is saved before anything is built, so it stays stored even if a later step
        // throws.
        repository.insertNotification(
                new NotificationData(news_id, languageId, title, imageUrl, message, Calendar.getInstance().getTime()));

        Intent intent = new Intent(getApplicationContext(), NewsDetailActivity.class);
        // If NewsDetailActivity is already in the task, the activities above it are cleared and it
        // comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("newsId", news_id);
        // Notifications always pass category "0".
        intent.putExtra("categoryId", "0");
        // A null or empty image URL becomes "", so the extra is never null.
        intent.putExtra("imageUrl", imageUrl != null && imageUrl.length()>0 ? imageUrl : "");
        intent.putExtra("heading", title);
        intent.putExtra("content", message);
        // The news id is the request code too, so each story's notification keeps its own intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), Integer.parseInt(news_id), intent,
                PendingIntent.FLAG_ONE_SHOT);

        // The channel id here must equal the one created below. The PendingIntent above uses
        // FLAG_ONE_SHOT, so it can be sent only once.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "HindusthanSamacharNotification");

        // setAutoCancel removes the notification when the user taps it.
        notificationBuilder.setContentTitle(title)
                .setSmallIcon(R.drawable.app_nav_logo)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentText(message);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Android 8 and later drop a notification posted to a channel that does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every message. Creating a channel whose id already exists does not
            // reset the settings the user has chosen.
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "HindusthanSamacharNotification", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // With an image, the notification is posted from the Volley callback: with the picture on
        // success, without it on error. Zero max width and height leave the bitmap unscaled.
        if (imageUrl != null && imageUrl.length()>0) {
            /**
             * Load image from url.
             */
            ImageRequest imageRequest = new ImageRequest(imageUrl,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bitmap) {
                            // The builder is shared with the no-image path. Adding BigPictureStyle
                            // only changes how the expanded notification looks, and it is posted
                            // under the same id.
                            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                            notificationManager.notify(Integer.parseInt(news_id), notificationBuilder.build());
                        }
                    }, 0, 0, null,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // String.valueOf keeps the log call from receiving null when the error
                            // has no message.
                            Log.d("CloudMessagingService", String.valueOf(error.getMessage()));
                            // If the image fails, the notification is still posted, just without
                            // the picture.
                            notificationManager.notify(Integer.parseInt(news_id), notificationBuilder.build());
                        }
                    });
            // The request goes to the app-wide queue, and the notification waits until one of the
            // two listeners runs.
            SingletonRequestQueue.getInstance(this).addToRequestQueue(imageRequest);
        } else {
            notificationManager.notify(Integer.parseInt(news_id), notificationBuilder.build());
        }
    }
}
