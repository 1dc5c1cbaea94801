/*
 * Tests NewsAdapter directly, with no RecyclerView: rows are created and bound by hand. It checks
 * that News stories already bound are dropped from later refreshes until reset, while a
 * NotificationData row with a shown id is still added. It also checks that a row rebound to an
 * item without a picture keeps its placeholder when the picture load started for its earlier item
 * finishes.
 */
package allania.hindusthansamachar.view.main.fragments.news.adapter.news;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import allania.hindusthansamachar.AppTestBase;
import allania.hindusthansamachar.model.news.News;
import allania.hindusthansamachar.model.notification.NotificationData;
import allania.hindusthansamachar.view.main.fragments.news.adapter.news.viewholder.NewsItemViewHolder;
import host.StartApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class NewsAdapterTest extends AppTestBase {

    @Test
    public void dropsStoriesAlreadyShownUntilReset() {
        NewsAdapter adapter = new NewsAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), null);
        // refreshList appends to what is already there, as the count of 3 below shows.
        adapter.refreshList(list(news("1"), news("2")));
        // Binding marks a story as shown, so both rows are bound here.
        show(adapter, 0);
        show(adapter, 1);

        adapter.refreshList(list(news("2"), news("3")));
        // Story 2 was already shown and is dropped, so 2 + 1 = 3 rows.
        assertEquals(3, adapter.getItemCount());

        // This notification has id "3", the same as story 3, and is still added, making 4 rows.
        adapter.refreshList(list(new NotificationData("3", "1", "Pushed", "", "<p>Pushed</p>", new Date())));
        assertEquals("notification rows are not filtered", 4, adapter.getItemCount());

        // After reset, story 1 is accepted again and the count is 1, so reset empties the list as
        // well as the shown ids.
        adapter.reset();
        adapter.refreshList(list(news("1")));
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void aReusedRowKeepsItsOwnPictureWhenAnEarlierLoadEnds() throws Exception {
        String picture = server.baseUrl() + "images/story.png";
        NewsAdapter adapter = new NewsAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), null);
        adapter.refreshList(list(new NotificationData("1", "1", "One", picture, "<p>One</p>", new Date()),
                new NotificationData("2", "1", "Two", picture, "<p>Two</p>", new Date()),
                new NotificationData("3", "1", "Three", "", "<p>Three</p>", new Date())));
        // Rows 0 and 1 both start loading the same picture, and row 2 has no image.
        NewsItemViewHolder reused = show(adapter, 0);
        NewsItemViewHolder other = show(adapter, 1);
        // This is row 1's background while its picture is still loading.
        Drawable loading = other.getNewsImage().getBackground();
        // Rebinding row 0's holder to position 2 is what RecyclerView does when it reuses a view.
        adapter.bindViewHolder(reused, 2);
        Drawable placeholder = reused.getNewsImage().getBackground();

        // Once row 1's background changes, the shared picture has arrived, so the load started for
        // row 0 has had its chance to land too.
        StartApp.idleUntil(() -> other.getNewsImage().getBackground() != loading);
        // assertSame compares object identity, so the exact placeholder drawable must still be
        // there.
        assertSame(placeholder, reused.getNewsImage().getBackground());
    }

    private static NewsItemViewHolder show(NewsAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (NewsItemViewHolder) holder;
    }

    private static News news(String id) {
        // The story is built from JSON with Gson. Only the id and the heading differ between
        // stories.
        return new Gson().fromJson("{\"NewsId\":\"" + id + "\",\"CategoryId\":10,\"Heading\":\"Story " + id
                + "\",\"NewsContent\":\"<p>Text</p>\",\"Image1\":\"\",\"Image2\":\"\",\"Image3\":\"\",\"Image4\":\"\",\"Image5\":\"\","
                + "\"Caption1\":\"\",\"Date\":\"2026-12-16 10:00:00\"}", News.class);
    }

    /**
     * The adapter takes mixed News and NotificationData items, so the list is typed as Object.
     */
    private static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}
