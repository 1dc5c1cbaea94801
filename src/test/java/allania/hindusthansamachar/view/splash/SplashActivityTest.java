/*
 * Checks SplashActivity's start-up when a language list is already stored. When the API answers,
 * the stored list is replaced by the served languages. When server.setAvailable(false) makes the
 * fetch fail, the stored list is kept. In both cases the splash finishes and asks for
 * MainActivity.
 */
package allania.hindusthansamachar.view.splash;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import allania.hindusthansamachar.AppTestBase;
import allania.hindusthansamachar.model.language.Language;
import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.view.main.MainActivity;
import host.StartApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void storesTheServedLanguagesAndOpensTheMainScreen() throws Exception {
        Repository repository = repository();
        // Language 9 "Old" is stored first, so the first test can show it is replaced rather than
        // appended to, and the second that it survives.
        repository.insertAll(Collections.singletonList(language(9, "Old")));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash calls finish; the intent it started is read afterwards.
        StartApp.idleUntil(splash::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("English", "Hindi", "Marathi", "Punjabi", "Bengali"), names(repository.getLanguages()));
    }

    @Test
    public void whenTheFetchFailsKeepsTheStoredLanguagesAndStillOpensTheMainScreen() throws Exception {
        Repository repository = repository();
        repository.insertAll(Collections.singletonList(language(9, "Old")));
        // Makes the language fetch fail while the old row stays stored.
        server.setAvailable(false);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.idleUntil(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(List.of("Old"), names(repository.getLanguages()));
    }

    /**
     * Keeps the repository's order, so the assertions check the order of the languages as well as
     * their names.
     */
    private static List<String> names(List<Language> languages) {
        List<String> names = new ArrayList<>();
        for (Language language : languages) {
            names.add(language.getName());
        }
        return names;
    }
}
