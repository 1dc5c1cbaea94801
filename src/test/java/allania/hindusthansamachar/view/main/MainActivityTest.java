/*
 * Checks the main screen's tabs and message topic. The stored language's categories become tabs,
 * followed by a notifications tab, and the app is subscribed to a topic named by the language id.
 * Choosing a language from the drawer's dialog saves the new id and finishes the screen. The
 * screen that replaces it shows the new language's tabs, and only the new topic is subscribed.
 */
package allania.hindusthansamachar.view.main;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import allania.hindusthansamachar.AppTestBase;
import allania.hindusthansamachar.R;
import allania.hindusthansamachar.repository.Repository;
import host.StartApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void showsATabPerCategoryOfTheStoredLanguageAndTheNotifications() throws Exception {
        Activity main = mainScreen();

        assertEquals(List.of("National", "Sports", "Video", "Notifications"), tabTitles(main));
        // The topic name is the language id itself, and here that is 1.
        assertEquals(Set.of("1"), FirebaseMessaging.getInstance().getSubscribedTopics());
    }

    @Test
    public void changingTheLanguageLeavesTheOldTopicSavesTheIdAndShowsTheNewTabs() throws Exception {
        Repository repository = repository();
        repository.insertAll(List.of(language(1, "English"), language(2, "Hindi"), language(5, "Punjabi")));
        Activity main = mainScreen();

        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_language, 0);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Three languages are stored but the dialog offers two. English is checked because
        // language 1 is the current one.
        assertEquals(2, choices.getCount());
        assertEquals("English", choices.getItemAtPosition(choices.getCheckedItemPosition()));
        shadowOf(choices).performItemClick(1);
        // Picking a language finishes the main screen, and the new screen is then taken from the
        // intent that the finished one started.
        StartApp.idleUntil(main::isFinishing);

        assertEquals("2", repository.getLanguageId());
        Activity reopened = StartApp.follow(main);
        // The new tabs arrive after the screen opens, so the test waits for more than the
        // notifications tab.
        StartApp.idleUntil(() -> tabTitles(reopened).size() > 1);
        assertEquals(List.of("Desh", "Video", "Notifications"), tabTitles(reopened));
        assertEquals(Set.of("2"), FirebaseMessaging.getInstance().getSubscribedTopics());
    }

    private static List<String> tabTitles(Activity main) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }
}
