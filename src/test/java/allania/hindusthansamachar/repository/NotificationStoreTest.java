/*
 * Checks the repository's notification store. A second push with the same news id replaces the
 * earlier row. The age cleanup removes rows older than five days. Listing returns one language's
 * rows, newest first.
 */
package allania.hindusthansamachar.repository;

import org.junit.Test;

import allania.hindusthansamachar.AppTestBase;
import allania.hindusthansamachar.model.notification.NotificationData;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class NotificationStoreTest extends AppTestBase {

    private static final long HOUR = 3600_000L;

    @Test
    public void theSameNewsIdReplacesItsRow() {
        Repository repository = repository();
        // The same news id and language are stored twice, so the test expects a replacement rather
        // than a second row.
        repository.insertNotification(notification("7", "1", "First", 2 * HOUR));
        repository.insertNotification(notification("7", "1", "Second", HOUR));

        List<NotificationData> rows = repository.getAllNotification("1");
        assertEquals(1, rows.size());
        assertEquals("Second", rows.get(0).getTitle());
    }

    @Test
    public void dropsRowsOlderThanFiveDaysAndListsOneLanguageNewestFirst() {
        Repository repository = repository();
        repository.insertNotification(notification("1", "1", "Six days", 6 * 24 * HOUR));
        repository.insertNotification(notification("2", "1", "Four days", 4 * 24 * HOUR));
        repository.insertNotification(notification("3", "1", "A minute", 60_000L));
        // This row has zero age and so is the newest of all, but it is in language 2 and must stay
        // out of the language 1 list.
        repository.insertNotification(notification("4", "2", "Other language", 0));
        repository.insertNotification(notification("5", "1", "Ten hours", 10 * HOUR));

        repository.deleteOlderNotification();

        List<String> titles = new ArrayList<>();
        for (NotificationData row : repository.getAllNotification("1")) {
            titles.add(row.getTitle());
        }
        // The six-day row is past the five-day limit and is gone. The other rows were inserted out
        // of order, so the newest-first order comes from the query itself.
        assertEquals(List.of("A minute", "Ten hours", "Four days"), titles);
    }
}
