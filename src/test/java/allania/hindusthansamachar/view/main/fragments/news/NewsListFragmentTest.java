/*
 * Checks a news list tab's paging and states. The first page shows twenty rows, scrolling to the
 * end adds five more, and a pull to refresh goes back to twenty. A failed answer shows a retry
 * layout that reloads when tapped. A category without stories shows the empty state. Making the
 * page visible both before and after it is attached still sends only one first-page request.
 */
package allania.hindusthansamachar.view.main.fragments.news;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import allania.hindusthansamachar.AppTestBase;
import allania.hindusthansamachar.R;
import host.StartApp;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewsListFragmentTest extends AppTestBase {

    @Test
    public void showsTheFirstPageTheNextOneOnScrollAndTheFirstAgainOnPull() throws Exception {
        NewsListFragment national = newsTab(mainScreen(), 0);

        assertEquals(20, national.recyclerView.getAdapter().getItemCount());
        View first = national.recyclerView.getChildAt(0);
        assertEquals("National story 1", text(first, R.id.NewsTitle));
        // Content is shown truncated with a trailing "..." after the text.
        assertEquals("Report number 1 from the capital, with the details of the day....", text(first, R.id.content));
        assertEquals(View.GONE, national.Loading.getVisibility());

        // Scrolling to position 19, the last of twenty rows, asks for the next page, and the stub
        // has five more national stories, so the count becomes 20 + 5 = 25.
        national.recyclerView.scrollToPosition(19);
        StartApp.idleUntil(() -> national.recyclerView.getAdapter().getItemCount() == 25);

        // A pull gesture ends in the listener that SwipeRefreshLayout keeps, with the spinner showing.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, as a real pull would leave it, because the wait below
        // relies on the fragment turning it off.
        national.swipeContainer.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(national.swipeContainer)).onRefresh();
        StartApp.idleUntil(() -> !national.swipeContainer.isRefreshing());
        // Refresh replaces the list with page one instead of appending to it, so the count drops
        // from 25 back to 20.
        assertEquals(20, national.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void offersRetryAfterAFailedAnswer() throws Exception {
        Activity main = mainScreen();
        // The main screen has already loaded, so only the video tab's own request, made when page
        // 2 is selected, fails.
        server.setAvailable(false);
        NewsListFragment video = page(main, 2);
        // retryLayout is null until the page's view exists, so the wait checks for that first.
        StartApp.idleUntil(() -> video.retryLayout != null && video.retryLayout.getVisibility() == View.VISIBLE);

        server.setAvailable(true);
        video.getView().findViewById(R.id.Retry).performClick();
        StartApp.idleUntil(() -> video.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, video.retryLayout.getVisibility());
    }

    @Test
    public void showsTheEmptyStateForACategoryWithoutStories() throws Exception {
        // In language 3, the tab at position 1 is a category with no stories.
        repository().setLanguage("3");
        Activity main = mainScreen();
        NewsListFragment video = page(main, 1);

        StartApp.idleUntil(() -> video.NoStoriesAvailable != null && video.NoStoriesAvailable.getVisibility() == View.VISIBLE);
        assertEquals(0, video.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void asksForTheFirstPageOnceWhenShownBeforeOrWhileItLoads() throws Exception {
        // The server counts first-page requests over the whole run, so the test compares the
        // difference.
        int asked = server.firstPageRequests();
        // A pager shows its first page before the page is created, and again while it loads.
        NewsListFragment sports = NewsListFragment.create("Sports", "1", "12", "", "20", "1");
        sports.setUserVisibleHint(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sports).commitNow();
        sports.setUserVisibleHint(true);
        // Idling for a second lets delayed main-thread work run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        StartApp.idleUntil(() -> sports.recyclerView.getAdapter().getItemCount() > 0);
        // The sleep and the idle give any extra request time to reach the server and be counted
        // before the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.firstPageRequests() - asked);
        // The stub's sports category has three stories.
        assertEquals(3, sports.recyclerView.getAdapter().getItemCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
