/*
 * Drives the search screen against the stub server. Typed text starts a search with no button
 * press, and the results are listed and can be shared like news rows. Back finishes the screen. A
 * query with no hits shows the empty state. A failed query shows the retry layout with the loading
 * view hidden, and Retry clears it once the server answers again.
 */
package allania.hindusthansamachar.view.main;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import allania.hindusthansamachar.AppTestBase;
import allania.hindusthansamachar.R;
import allania.hindusthansamachar.utils.ShareTest;
import host.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchNewsActivityTest extends AppTestBase {

    @Test
    public void searchesOnceTypingPausesListsTheResultsAndGoesBack() throws Exception {
        Activity main = mainScreen();
        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_search, 0);
        // The search screen is reached through the drawer's search item and taken from the intent
        // the main screen started.
        SearchNewsActivity search = (SearchNewsActivity) StartApp.follow(main);

        search.searchText.setText("cricket");
        // Only setText is called, so the search must start from the text change itself.
        StartApp.idleUntil(() -> search.recyclerView.getChildCount() == 2);
        assertEquals("Cricket team wins the final", title(search.recyclerView.getChildAt(0)));
        assertEquals("Young cricket players picked", title(search.recyclerView.getChildAt(1)));

        search.recyclerView.getChildAt(0).findViewById(R.id.shareAll).performClick();
        ShareTest.assertShared(search, null, "<p>The cricket team won the final by six wickets.</p>...\nhttp://news.example/NewsDetail?q=",
                "\nvia Daily News Desk");

        search.findViewById(R.id.Back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void showsTheEmptyStateAndRetriesAFailedSearchInTheStoredLanguage() throws Exception {
        // Language 2 is stored before the screen is built, so its searches use that language,
        // where "rajya" has one hit.
        repository().setLanguage("2");
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
        search.searchText.setText("rajya");
        StartApp.idleUntil(() -> search.recyclerView.getAdapter().getItemCount() == 1);

        search.searchText.setText("no such story");
        StartApp.idleUntil(() -> search.NoStoriesAvailable.getVisibility() == View.VISIBLE);
        assertEquals(0, search.recyclerView.getAdapter().getItemCount());

        // With the server unavailable, the next search fails.
        server.setAvailable(false);
        search.searchText.setText("rajya");
        StartApp.idleUntil(() -> search.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.Loading.getVisibility());

        server.setAvailable(true);
        // Retry brings back the single "rajya" hit, so it repeats the failed query rather than a
        // blank one.
        search.findViewById(R.id.Retry).performClick();
        StartApp.idleUntil(() -> search.retryLayout.getVisibility() == View.GONE);
        assertEquals(1, search.recyclerView.getAdapter().getItemCount());
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.NewsTitle)).getText().toString();
    }
}
