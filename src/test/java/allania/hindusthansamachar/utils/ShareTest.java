/*
 * Checks the three share buttons, first on a news list row and then on a story screen. In order,
 * they share to any app, to WhatsApp and to Facebook. Each sends a plain-text ACTION_SEND whose
 * text holds truncated content or a truncated heading, a detail link ending in a 32-character hex
 * code, and a closing "via" line. assertShared is also used by the search and notification screen
 * tests.
 */
package allania.hindusthansamachar.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import allania.hindusthansamachar.AppTestBase;
import allania.hindusthansamachar.R;
import allania.hindusthansamachar.view.main.fragments.news.NewsListFragment;
import allania.hindusthansamachar.view.newsdetail.NewsDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppTestBase {

    /**
     * Matched by index to the buttons arrays. A null package means the intent is not bound to any
     * one app.
     */
    private static final String[] APPS = {null, "com.whatsapp", "com.facebook.katana"};

    @Test
    public void aRowSharesPlainTextToAnyAppWhatsAppAndFacebook() throws Exception {
        NewsListFragment national = newsTab(mainScreen(), 0);
        View row = national.recyclerView.getChildAt(0);
        int[] buttons = {R.id.shareAll, R.id.whatsAppShare, R.id.facebookShare};
        for (int i = 0; i < buttons.length; i++) {
            row.findViewById(buttons[i]).performClick();
            assertShared(national.getActivity(), APPS[i],
                    "<p>Report number 1 from the capital, with the details of the day.</p>...\nhttps://newsportal.example/NewsDetail?q=",
                    "\nvia News Portal");
        }
    }

    @Test
    public void aStorySharesItsTruncatedHeadingAndLink() {
        // The heading has twenty-one words. The expected text drops the last word and adds "...",
        // so headings are cut to twenty words.
        String heading = "one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen sixteen seventeen eighteen nineteen twenty twentyone";
        Intent intent = new Intent().putExtra("newsId", "1101").putExtra("categoryId", Integer.valueOf(12))
                .putExtra("imageUrl", "").putExtra("heading", heading).putExtra("content", "<p>Won</p>");
        Activity story = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        int[] buttons = {R.id.shareAll, R.id.whatsAppShare, R.id.facebookShare};
        for (int i = 0; i < buttons.length; i++) {
            story.findViewById(buttons[i]).performClick();
            // On the story screen, the started intent is read only after queued main-thread work
            // has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertShared(story, APPS[i], heading.replace(" twentyone", "...") + "\nhttps://news.example/NewsDetail?q=",
                    "\nvia Daily Courier");
        }
    }

    public static void assertShared(Activity from, String app, String start, String end) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next share
        // in click order.
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(app, sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // Whatever lies between the expected start and end must be exactly 32 lowercase hex
        // digits. On failure, the whole text is the assertion message.
        assertTrue(text, text.startsWith(start) && text.endsWith(end)
                && text.substring(start.length(), text.length() - end.length()).matches("[0-9a-f]{32}"));
    }
}
