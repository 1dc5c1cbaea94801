/*
 * Checks the notifications tab with four stored pushes. It shows only the two from language 1
 * within the last five days, newest first, and the week-old push is removed from the store. After
 * the user leaves the tab and returns, the rows come back, and sharing one sends its title as
 * text. Tapping a row opens the story, whose content comes from the server by news id.
 */
package allania.hindusthansamachar.view.main.fragments.notification;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import allania.hindusthansamachar.AppTestBase;
import allania.hindusthansamachar.R;
import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.utils.ShareTest;
import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NotificationFragmentTest extends AppTestBase {

    private static final long HOUR = 3600_000L;

    @Test
    public void listsTheLanguagesRecentPushesNewestFirstAndOpensThemByNewsId() throws Exception {
        Repository repository = repository();
        repository.insertNotification(notification("1003", "1", "Last week", 7 * 24 * HOUR));
        repository.insertNotification(notification("1101", "1", "Cricket final", HOUR));
        repository.insertNotification(notification("1002", "1", "Two hours ago", 2 * HOUR));
        repository.insertNotification(notification("2001", "2", "Other language", 0));
        Activity main = mainScreen();
        // The notifications page follows the three category tabs, so it is at position 3.
        RecyclerView rows = this.<NotificationFragment>page(main, 3).recyclerView;
        StartApp.idleUntil(() -> rows != null && rows.getChildCount() > 0);

        // The other-language push and the week-old push are both left out.
        assertEquals(2, rows.getChildCount());
        assertEquals("Cricket final", ((TextView) rows.getChildAt(0).findViewById(R.id.NewsTitle)).getText().toString());
        assertEquals("Two hours ago", ((TextView) rows.getChildAt(1).findViewById(R.id.NewsTitle)).getText().toString());
        // The week-old row is gone from the repository itself, not just hidden from the list.
        assertTrue(repository.getAllNotification("1").stream().noneMatch(row -> row.getTitle().equals("Last week")));

        // The pager drops the page's view when it moves away, and asks for it again on return.
        page(main, 0);
        page(main, 3);
        StartApp.idleUntil(() -> rows.getChildCount() == 2);

        rows.getChildAt(0).findViewById(R.id.shareAll).performClick();
        ShareTest.assertShared(main, null, "Cricket final...\nhttps://news.example/NewsDetail?q=", "\nvia Daily Courier");

        rows.getChildAt(0).findViewById(R.id.item).performClick();
        Activity story = StartApp.follow(main);
        // The stored content is only the title in a paragraph, so "six wickets" shows that the
        // story screen loads the story by its news id.
        StartApp.idleUntil(() -> storyContent(story).contains("six wickets"));
    }
}
