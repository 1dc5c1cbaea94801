/*
 * Drives NewsDetailActivity under Robolectric in two ways: by clicking a row of a news list
 * fragment on the main screen and building the requested activity with StartApp.follow, or by
 * building it straight from an Intent whose extras carry the story. The checks then read the
 * visible views: the heading, the image or video, the content text, the progress layout and the
 * Back button. YouTube playback is checked through the fragments the activity adds. Tests that
 * depend on background work poll the main looper with StartApp.idleUntil, which fails after ten
 * seconds.
 */
package allania.hindusthansamachar.view.newsdetail;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import allania.hindusthansamachar.AppTestBase;
import allania.hindusthansamachar.R;
import allania.hindusthansamachar.view.main.MainActivity;
import allania.hindusthansamachar.view.main.fragments.news.NewsListFragment;
import host.StartApp;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailActivityTest extends AppTestBase {

    @Test
    public void aRowOpensItsStoryWithHeadingImageAndContent() throws Exception {
        // newsTab with index 0 is expected to give the national list. Child 1 is the second row
        // laid out in its RecyclerView. Clicking its item view records the intent for the detail
        // screen, and follow then builds and sets up that activity.
        NewsListFragment national = newsTab(mainScreen(), 0);
        national.recyclerView.getChildAt(1).findViewById(R.id.item).performClick();

        Activity story = StartApp.follow(national.getActivity());
        assertEquals("National story 2", story.<TextView>findViewById(R.id.heading).getText().toString());
        // A story with an image and no video shows the image view and hides the video player.
        assertEquals(View.VISIBLE, story.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, story.findViewById(R.id.video).getVisibility());
        // The expected content keeps its HTML tags.
        assertEquals("<p>Report number 2 from the capital, with the details of the day.</p>", storyContent(story));
    }

    @Test
    public void aVideoStoryPlaysItsFileOrItsYouTubeId() throws Exception {
        NewsListFragment video = newsTab(mainScreen(), 2);
        // Tab index 2 is expected to hold video stories. Its first row should carry a video file
        // rather than a YouTube id, so the JzvdStd player is shown with that file's URL.
        video.recyclerView.getChildAt(0).findViewById(R.id.item).performClick();
        Activity fileStory = StartApp.follow(video.getActivity());

        JzvdStd player = fileStory.findViewById(R.id.video);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("https://news-media.example/videos/highlights.mp4", player.jzDataSource.getCurrentUrl());

        // The extras are built by hand: newsId as text, categoryId as a boxed Integer, an empty
        // imageUrl and a YouTube id padded with spaces. assertPlays expects the bare id
        // aBcDeFgHiJk, so the activity must trim " aBcDeFgHiJk " before loading it.
        Intent intent = new Intent(fileStory, NewsDetailActivity.class)
                .putExtra("newsId", "1202").putExtra("categoryId", Integer.valueOf(46)).putExtra("imageUrl", "")
                .putExtra("youtubeVideoId", " aBcDeFgHiJk ").putExtra("heading", "Interview").putExtra("content", "<p>Talk</p>");
        // setup() takes the activity through create, start and resume. The controller is kept so
        // that the same activity can be recreated below.
        ActivityController<NewsDetailActivity> youTubeStory = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        assertPlays(youTubeStory.get());
        assertEquals(View.VISIBLE, youTubeStory.get().findViewById(R.id.youtube_layout).getVisibility());
        assertEquals("<p>Talk</p>", storyContent(youTubeStory.get()));

        // Turning the screen keeps the one player.
        assertPlays(youTubeStory.recreate().get());
    }

    /**
     * Waits in two steps because the child fragment list can only be read once the top-level
     * fragment exists, and get(0) on an empty list would throw. The checks for exactly one
     * fragment at each level catch a recreation that adds a second player instead of keeping the
     * first. The child's view must read YouTube, the bare id and (playing).
     */
    private static void assertPlays(NewsDetailActivity story) throws InterruptedException {
        StartApp.idleUntil(() -> !story.getSupportFragmentManager().getFragments().isEmpty());
        Fragment youTube = story.getSupportFragmentManager().getFragments().get(0);
        StartApp.idleUntil(() -> !youTube.getChildFragmentManager().getFragments().isEmpty());
        assertEquals(1, story.getSupportFragmentManager().getFragments().size());
        assertEquals(1, youTube.getChildFragmentManager().getFragments().size());
        assertEquals("YouTube aBcDeFgHiJk (playing)",
                ((TextView) youTube.getChildFragmentManager().getFragments().get(0).getView()).getText().toString());
    }

    @Test
    public void aStoryThatTheServerDoesNotHaveStopsLoading() throws Exception {
        // This intent names the activity by package and class name and, unlike the others, carries
        // no categoryId. newsId 9999 is expected to match no story.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("allania.hindusthansamachar", NewsDetailActivity.class.getName())
                .putExtra("newsId", "9999").putExtra("imageUrl", "").putExtra("heading", "Gone").putExtra("content", "");
        Activity story = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The wait is the only check: if the progress layout is not GONE within ten seconds,
        // idleUntil throws AssertionError.
        StartApp.idleUntil(() -> story.findViewById(R.id.progressLayout).getVisibility() == View.GONE);
    }

    @Test
    public void backReturnsOrOpensTheMainScreenWhenTheStoryIsTheOnlyScreen() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("allania.hindusthansamachar", NewsDetailActivity.class.getName())
                .putExtra("newsId", "1101").putExtra("categoryId", Integer.valueOf(12)).putExtra("imageUrl", "")
                .putExtra("heading", "Cricket").putExtra("content", "<p>Won</p>");
        Activity alone = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // With a task of one activity reported, Back is expected to start MainActivity because
        // there is no screen below to return to.
        setTasks(alone, 1);
        alone.findViewById(R.id.Back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(alone).getNextStartedActivity().getComponent().getClassName());

        Activity onTop = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // With two activities reported, Back only finishes this one and starts nothing.
        setTasks(onTop, 2);
        onTop.findViewById(R.id.Back).performClick();
        assertTrue(onTop.isFinishing());
        assertNull(shadowOf(onTop).getNextStartedActivity());
    }

    /**
     * Replaces the activity manager's running tasks with a single task of the given size whose top
     * activity is NewsDetailActivity, which the Back handling is expected to inspect.
     */
    private static void setTasks(Activity story, int screens) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = screens;
        task.topActivity = new ComponentName(story, NewsDetailActivity.class);
        shadowOf((ActivityManager) story.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }
}
