/*
 * Sends plain text to one app, chosen by package name. If that app is not installed, startActivity
 * throws and a short toast reports it instead.
 */
package allania.hindusthansamachar.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import allania.hindusthansamachar.R;

/**
 * Sends a story's title and link as plain text straight to one app.
 */
public class ShareUtils {

    public static void shareWhatsapp(Activity activity, String title, String text) {
        share(activity, "com.whatsapp", title, text);
    }

    public static void shareFacebook(Activity activity, String title, String text) {
        share(activity, "com.facebook.katana", title, text);
    }

    private static void share(Activity activity, String appPackage, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(appPackage);
        // title and text are joined with nothing between them, so any separator must already end
        // the title, as in "Headline " followed by the link.
        intent.putExtra(Intent.EXTRA_TEXT, title + text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
