package allania.hindusthansamachar;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.bumptech.glide.Glide;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import allania.hindusthansamachar.model.language.Language;
import allania.hindusthansamachar.model.notification.NotificationData;
import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.repository.local.Database;
import allania.hindusthansamachar.repository.remote.Api;
import allania.hindusthansamachar.repository.remote.HindusthanSamacharService;
import allania.hindusthansamachar.view.main.MainActivity;
import allania.hindusthansamachar.view.main.fragments.news.NewsListFragment;
import allania.hindusthansamachar.view.main.fragments.news.adapter.category.NewsCategoryAdapter;
import host.StartApp;
import newsapi.NewsApiServer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Date;

import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the stubs/ news server, and drops the app's shared instances afterwards:
 * Robolectric keeps static fields from one test to the next, but gives each test a new app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected NewsApiServer server;

    @Before
    public void serveNews() throws Exception {
        server = NewsApiServer.serveApp();
    }

    @After
    public void dropSharedInstances() throws Exception {
        // Lets the calls still on their way be answered now, in this test's app: a late answer
        // would fill this test's screens during the next one, through the Glide dropped below.
        // Idling also lets ButterKnife's click debouncing, which all views share, take clicks again.
        Dispatcher calls = httpCalls();
        StartApp.idleUntil(() -> (calls == null || calls.runningCallsCount() == 0)
                && shadowOf(Looper.getMainLooper()).isIdle());
        Database.getAppDatabase(RuntimeEnvironment.getApplication()).close();
        Glide.tearDown();
        clear("allania.hindusthansamachar.repository.local.Database", "INSTANCE");
        clear("allania.hindusthansamachar.repository.Repository", "repository");
        clear("allania.hindusthansamachar.repository.local.UserPreference", "userPreference");
        clear("allania.hindusthansamachar.utils.SingletonRequestQueue", "instance");
        clear("com.google.firebase.messaging.FirebaseMessaging", "instance");
    }

    /** The dispatcher of the app's HTTP client, once the app has built its API. */
    private static Dispatcher httpCalls() throws Exception {
        Field api = HindusthanSamacharService.class.getDeclaredField("api");
        api.setAccessible(true);
        Object service = api.get(null);
        if (service == null) {
            return null;
        }
        InvocationHandler handler = Proxy.getInvocationHandler(service);
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        return ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
    }

    private static void clear(String type, String field) throws Exception {
        Field shared = Class.forName(type).getDeclaredField(field);
        shared.setAccessible(true);
        shared.set(null, null);
    }

    protected Repository repository() {
        return Repository.create(new Api(RuntimeEnvironment.getApplication()),
                Database.getAppDatabase(RuntimeEnvironment.getApplication()));
    }

    /** The main screen, once its tabs are there. */
    protected MainActivity mainScreen() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.idleUntil(() -> main.<ViewPager>findViewById(R.id.viewpager).getAdapter() != null);
        return main;
    }

    /** The page on tab position of the main screen, made the current one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T page(Activity main, int position) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        return (T) ((NewsCategoryAdapter) pager.getAdapter()).getItem(position);
    }

    /** The news list on tab position, once it shows its first rows. */
    protected NewsListFragment newsTab(Activity main, int position) throws InterruptedException {
        NewsListFragment tab = page(main, position);
        StartApp.idleUntil(() -> tab.recyclerView != null && tab.recyclerView.getChildCount() > 0);
        return tab;
    }

    protected static Language language(int id, String name) {
        Language language = new Language();
        language.Id = id;
        language.Name = name;
        return language;
    }

    /** A stored push, age milliseconds old. */
    protected static NotificationData notification(String newsId, String languageId, String title, long age) {
        return new NotificationData(newsId, languageId, title, "", "<p>" + title + "</p>",
                new Date(System.currentTimeMillis() - age));
    }

    /** The HTML that a story screen shows, "" while it shows none. */
    protected static String storyContent(Activity story) {
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(story.<WebView>findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        return shown == null ? "" : shown.data;
    }
}
