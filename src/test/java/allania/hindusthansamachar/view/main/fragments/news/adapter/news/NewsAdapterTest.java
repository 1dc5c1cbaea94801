package allania.hindusthansamachar.view.main.fragments.news.adapter.news;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import allania.hindusthansamachar.model.news.News;
import allania.hindusthansamachar.model.notification.NotificationData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsAdapterTest {

    @Test
    public void dropsStoriesAlreadyShownUntilReset() {
        NewsAdapter adapter = new NewsAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(), null);
        adapter.refreshList(list(news("1"), news("2")));
        show(adapter, 0);
        show(adapter, 1);

        adapter.refreshList(list(news("2"), news("3")));
        assertEquals(3, adapter.getItemCount());

        adapter.refreshList(list(new NotificationData("3", "1", "Pushed", "", "<p>Pushed</p>", new Date())));
        assertEquals("notification rows are not filtered", 4, adapter.getItemCount());

        adapter.reset();
        adapter.refreshList(list(news("1")));
        assertEquals(1, adapter.getItemCount());
    }

    private static void show(NewsAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
    }

    private static News news(String id) {
        return new Gson().fromJson("{\"NewsId\":\"" + id + "\",\"CategoryId\":10,\"Heading\":\"Story " + id
                + "\",\"NewsContent\":\"<p>Text</p>\",\"Image1\":\"\",\"Image2\":\"\",\"Image3\":\"\",\"Image4\":\"\",\"Image5\":\"\","
                + "\"Caption1\":\"\",\"Date\":\"2026-12-16 10:00:00\"}", News.class);
    }

    private static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}
