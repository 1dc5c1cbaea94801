/*
 * Shows one news story: a heading, then an image, an inline video player or an embedded YouTube
 * player, and the story body in a WebView. onCreate reads the story from the intent extras and
 * picks the media by category id. It then either shows the body it was given or asks the presenter
 * to fetch it, and the presenter reports back through the progress and showContent callbacks. It
 * also logs a content selection to Firebase Analytics and offers WhatsApp, Facebook and plain-text
 * sharing of a hashed story link.
 */
package allania.hindusthansamachar.view.newsdetail;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.firebase.analytics.FirebaseAnalytics;

import allania.hindusthansamachar.R;
import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.repository.local.Database;
import allania.hindusthansamachar.repository.remote.Api;
import allania.hindusthansamachar.utils.Encryption;
import allania.hindusthansamachar.utils.GlideApp;
import allania.hindusthansamachar.utils.ShareUtils;
import allania.hindusthansamachar.utils.StringUtils;
import allania.hindusthansamachar.view.main.MainActivity;

import java.util.List;
import java.util.Objects;

public class NewsDetailActivity extends AppCompatActivity implements NewsDetailContract.View {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.video)
    JzvdStd video;
    @BindView(R.id.heading)
    TextView headingTextView;
    private String imageUrl;
    private String heading;
    private String youtubeVideoId;
    private String content;
    private NewsDetailPresenter presenter;
    /**
     * Kept as fields so the share handlers can build their link after onCreate has finished.
     */
    String newsId;
    int categoryId;

    @BindView(R.id.progressLayout)
    LinearLayout progressLayout;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.news_detail_activity);

        // The up arrow is set only when the theme provides an action bar.
        if(getSupportActionBar() != null){
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
        }

        ButterKnife.bind(this);


        presenter = new NewsDetailPresenter(this, Repository.create(new Api(this), Database.getAppDatabase(this)));



        // The extras are required; a launch without them throws at requireNonNull.
        Bundle bundle = getIntent().getExtras();


         newsId = Objects.requireNonNull(bundle).getString("newsId");
         categoryId = Objects.requireNonNull(bundle).getInt("categoryId");

        imageUrl = bundle.getString("imageUrl");
        heading = bundle.getString("heading");
        youtubeVideoId = bundle.getString("youtubeVideoId");
        content = bundle.getString("content");
        headingTextView.setText(heading);

        // With a null image URL, the media area stays as laid out and the body is neither shown
        // nor fetched, so only the heading appears.
        if (imageUrl != null) {

                // Category 46 takes the video path. A URL containing "~/" is rewritten with the
                // base URL string resource and played inline, so "~/media/a.mp4" becomes that base
                // URL followed by "media/a.mp4". Any other URL leads to the YouTube player, given
                // the id from the extras.
                if(categoryId==46){
                    imageView.setVisibility(View.GONE);
                    if(imageUrl.length()>0&&imageUrl.contains("~/")){
                        video.setVisibility(View.VISIBLE);
                        video.setUp(imageUrl.replace("~/",getResources().getString(R.string.hindusthan_samachar_base_url)), heading, 0);

                    }else {
                        initializeYoutubePlayer(youtubeVideoId.trim());
                    }
                    showContent(content);
                }else {


                    // For category 0 the body is fetched from the server by id and the content
                    // extra is not used. Every other category shows the content extra directly.
                    if (categoryId==0){
                        video.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        if(!imageUrl.isEmpty()){
                            // Uses the same "~/" rewrite, then replaces every "videos" with
                            // "videos/mobile", so "~/videos/a.jpg" loads the base URL followed by
                            // "videos/mobile/a.jpg". The placeholder shows while loading and on
                            // error.
                            GlideApp.with(this).asDrawable().placeholder(R.drawable.thumbnail_placeholder)
                                    .error(R.drawable.thumbnail_placeholder)
                                    .load(imageUrl.replace("~/", getResources().getString(R.string.hindusthan_samachar_base_url)).replace("videos","videos/mobile"))
                                    .into(imageView);

                        }else {
                            // An empty URL sets the placeholder as the background and loads
                            // nothing.
                            imageView.setBackground(getResources().getDrawable(R.drawable.thumbnail_placeholder));
                        }
                        presenter.loadContent(newsId);
                    }else {
                        video.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        if(!imageUrl.isEmpty()){
                            GlideApp.with(this).asDrawable().placeholder(R.drawable.thumbnail_placeholder)
                                    .error(R.drawable.thumbnail_placeholder)
                                    .load(imageUrl.replace("~/", getResources().getString(R.string.hindusthan_samachar_base_url)).replace("videos","videos/mobile"))
                                    .into(imageView);

                        }else {
                            imageView.setBackground(getResources().getDrawable(R.drawable.thumbnail_placeholder));
                        }
                        showContent(content);
                    }




                }
        }


        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundleCon = new Bundle();
        // Concatenating with "" turns a null id into the text "null" rather than passing null.
        bundleCon.putString(FirebaseAnalytics.Param.ITEM_ID, ""+newsId);
        bundleCon.putString(FirebaseAnalytics.Param.ITEM_NAME,heading);
        bundleCon.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NewsDetail");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleCon);


    }

    /**
     * If this activity is the only one in its task, MainActivity is started in its place so the
     * app does not simply close. Only the first task that getRunningTasks returns is checked.
     */
    @OnClick(R.id.Back)
    public void onBackButtonClicked() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);

        if (taskInfo.get(0).numActivities == 1 &&
                taskInfo.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
            startActivity(new Intent(this,MainActivity.class));
            finish();

        }else
            onBackPressed();

    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the video player handled the press itself; the activity
        // then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen leaves the foreground, so playback does not
        // continue in the background.
        Jzvd.releaseAllVideos();
    }

    @OnClick(R.id.whatsAppShare)
    public void shareWhatsApp() {

        // The link query is the MD5 hash of the raw id between fixed prefix and suffix text, and
        // the heading goes through truncateString with a limit of 20.
        ShareUtils.shareWhatsapp(this, StringUtils.truncateString(heading, 20, "..."), "\nhttps://news.example/NewsDetail?q="
                + Encryption.md5("EMS" + newsId + "TV") + "\nvia Daily Courier");

    }

    @OnClick(R.id.facebookShare)
    public void shareFacebook(){
        ShareUtils.shareFacebook(this, StringUtils.truncateString(heading, 20, "..."), "\nhttps://news.example/NewsDetail?q="
                + Encryption.md5("EMS" + newsId + "TV") + "\nvia Daily Courier");
    }

    @OnClick(R.id.shareAll)
    public void shareAll(){

        Intent shareAllIntent = new Intent();
        shareAllIntent.setAction(Intent.ACTION_SEND);


            // If building the text throws, the error is printed and the intent is sent without
            // text.
            try {
                shareAllIntent.putExtra(Intent.EXTRA_TEXT, StringUtils.truncateString(heading, 20, "...") +
                        "\nhttps://news.example/NewsDetail?q=" + Encryption.md5("EMS" + newsId + "TV") + "\nvia Daily Courier");
            } catch (Exception e) {
                e.printStackTrace();
            }

            shareAllIntent.setType("text/plain");
            startActivity(shareAllIntent);



    }


    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent(String content) {

        // SINGLE_COLUMN lays the HTML out in one column fitted to the view width. Each call
        // replaces the whole page, so a fetched body overwrites anything shown before.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
    }



    /**
     * Adds a fragment to youtube_layout, unless one was restored there when the activity was
     * recreated; that one is given the video instead. commit is asynchronous, so the fragment is
     * not attached when this method returns.
     */
    public void initializeYoutubePlayer(String videoId) {
        findViewById(R.id.youtube_layout).setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        YoutubeFragment restored = (YoutubeFragment) fragmentManager.findFragmentById(R.id.youtube_layout);
        if (restored != null) {
            restored.setVideoId(videoId);
            return;
        }
        YoutubeFragment youtubeFragment = new YoutubeFragment();
        youtubeFragment.setVideoId(videoId);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.youtube_layout, youtubeFragment, "");
        fragmentTransaction.commit();
    }


}
