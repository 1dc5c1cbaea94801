/*
 * Search screen that fetches the first page of matching stories for the stored language once
 * typing pauses, and shows them in a list. onCreate wires the adapter and presenter, and
 * presenter.initView calls back into initialize, which stores the language id and attaches the
 * text watcher. A search or retry therefore depends on initialize having run. The presenter's view
 * callbacks toggle the progress, retry and empty layouts. Tapping a story opens the detail screen
 * with its first non-empty image. Sharing builds a link from the encoded news id for a generic,
 * WhatsApp or Facebook share.
 */
package allania.hindusthansamachar.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import allania.hindusthansamachar.R;
import allania.hindusthansamachar.model.news.News;
import allania.hindusthansamachar.model.notification.NotificationData;
import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.repository.local.Database;
import allania.hindusthansamachar.repository.remote.Api;
import allania.hindusthansamachar.utils.Encryption;
import allania.hindusthansamachar.utils.ShareUtils;
import allania.hindusthansamachar.utils.StringUtils;
import allania.hindusthansamachar.view.main.fragments.news.adapter.news.NewsAdapter;
import allania.hindusthansamachar.view.main.fragments.news.adapter.news.OnItemClickListener;
import allania.hindusthansamachar.view.newsdetail.NewsDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchNewsActivity extends AppCompatActivity implements SearchNewsContract.View, OnItemClickListener
{

    SearchNewsPresenter presenter;
    /**
     * Holds the pending delayed search. It is replaced on every edit, and only the last edit's
     * timer is left to fire.
     */
    Timer timer;
    @BindView(R.id.searchText)
    public EditText searchText;
    @BindView(R.id.news_list_recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.progress)
    public LinearLayout Loading;

    @BindView(R.id.NoStoriesAvailable)
    public LinearLayout NoStoriesAvailable;

    @BindView(R.id.RetryLayout)
    public LinearLayout retryLayout;

    private NewsAdapter newsAdapter;

    /**
     * Set by initialize and reused by retry, so it stays null until initView has called back.
     */
    private String languageId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_news_activity);
        ButterKnife.bind(this);

        // The adapter starts empty and is filled only by showStoriesAvailable.
        newsAdapter = new NewsAdapter(this, new ArrayList<>(), this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(newsAdapter);

        Repository repository = Repository.create(new Api(this),  Database.getAppDatabase(this));

        presenter = new SearchNewsPresenter(this, repository);
        // This must follow ButterKnife.bind, because initialize, reached through this call,
        // attaches a listener to searchText.
        presenter.initView();
    }


    @Override
    public void initialize(String languageId)
    {
        this.languageId = languageId;
        searchText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Cancelling the previous timer drops its pending search, so a burst of keystrokes
                // ends in one request.
                if (timer != null)
                    timer.cancel();

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Search only after typing pauses for 600 ms
                timer = new Timer();
                timer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {

                        // TimerTask runs on the timer's own thread, so the request is posted to
                        // the UI thread, where the presenter touches views. The arguments mean
                        // offset 0, last id "0", up to "20" results and page "1", so each search
                        // fetches a fresh first page. The text is read when the timer fires.
                        runOnUiThread(() -> presenter.getStories(0, "0", languageId, editable.toString(),
                                "20", "1"));
                    }
                }, 600);

            }

        });
    }

    @OnClick(R.id.Back)
    public void onBack()
    {
        onBackPressed();
    }

    @OnClick(R.id.Retry)
    public void retry()
    {
        // Reruns the current text in the stored language.
        presenter.getStories(0, "0", languageId, searchText.getText().toString(),
                "20", "1");
    }

    @Override
    public void showNoStoriesAvailable()
    {

        // This only shows the empty state, and showStoriesAvailable hides it again when results
        // arrive.
        NoStoriesAvailable.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showStoriesAvailable(List<News> newsList)
    {
        // Every search starts at offset 0, so a result replaces the whole list, and an empty one
        // shows the empty state.
        if(newsList.size() > 0)
        {
            newsAdapter.reset();
            NoStoriesAvailable.setVisibility(android.view.View.GONE);
            newsAdapter.refreshList(new ArrayList<>(newsList));
        }
        else
        {
            newsAdapter.reset();
            showNoStoriesAvailable();
        }
    }

    @Override
    public void showProgress()
    {
        Loading.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideProgress()
    {
        Loading.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showRetry()
    {
        retryLayout.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideRetry()
    {
        retryLayout.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onNewsItemClicked(String newsId, News newsData)
    {
        List<String> imageArray = new ArrayList<>();

        // The five image fields are joined and split again so that empty ones can be filtered out.
        // For example, "a.jpg", "", "b.jpg", "", "" joins to "a.jpg,,b.jpg,,", which splits to
        // ["a.jpg", "", "b.jpg"] because split drops trailing empty strings, and the filter leaves
        // [a.jpg, b.jpg].
        String joinedImages = newsData.getImage1() + "," + newsData.getImage2()
                + "," + newsData.getImage3() + "," + newsData.getImage4() + "," + newsData.getImage5();

        String[] imageFields = joinedImages.split(",");

        for (int i = 0; i < imageFields.length; i++)
        {
            if(imageFields[i].length() > 0)
            {
                imageArray.add(imageFields[i]);
            }
        }

        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("newsId", newsData.getNewsId());
        intent.putExtra("categoryId", newsData.getCategoryId());
        // Only the first remaining image is passed, or an empty string when none is left.
        intent.putExtra("imageUrl", imageArray.size() > 0 ? imageArray.get(0) : "");
        intent.putExtra("youtubeVideoId", newsData.getCaption1());
        intent.putExtra("heading", newsData.getHeading());
        intent.putExtra("content", newsData.getNewsContent());
        startActivity(intent);
    }

    /**
     * Clicks that carry notification data do nothing on this screen.
     */
    @Override
    public void onNewsItemClicked(String newsId, NotificationData newsData)
    {
    }

    @Override
    public void share(String newsId, String heading, int shareId)
    {


        String newsDetailUrl = "http://news.example/NewsDetail?q=";
        // Base64.DEFAULT wraps lines and ends the output with a newline, and it may contain '+',
        // '/' and '='. URL-encoding escapes all of these so the id survives inside the query
        // string.
        String encodedNewsId = Base64.encodeToString(newsId.getBytes(), Base64.DEFAULT);
        try
        {
            encodedNewsId = URLEncoder.encode(encodedNewsId, "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // If the encoding fails, the unescaped Base64 text is used as it is.
            e.printStackTrace();
        }

        // shareId 0 opens the system send sheet, 1 shares to WhatsApp and 2 to Facebook. Any other
        // value shares nothing.
        switch (shareId)
        {
            // Generic share
            case 0:
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                try
                {

                    // The heading is cut to 20 characters with "...". The link ends in the MD5 of
                    // the encoded id wrapped in the fixed "EMS" and "TV" strings, not in the id
                    // itself.
                    String shareText = StringUtils.truncateString(heading, 20, "...") +
                            "\n" + newsDetailUrl + Encryption.md5("EMS" + encodedNewsId + "TV") +
                            "\nvia Daily News Desk";

                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // The send intent starts even if building the text threw, in which case it carries
                // no EXTRA_TEXT.
                startActivity(sharingIntent);
                break;

            // WhatsApp
            case 1:
                // This is the same text as the generic share, but the heading and the link are
                // passed as separate arguments.
                ShareUtils.shareWhatsapp(this, StringUtils.truncateString(heading, 20, "..."),
                        "\n" + newsDetailUrl + Encryption.md5("EMS" + encodedNewsId + "TV") +
                                "\nvia Daily News Desk");
                break;

            // Facebook
            case 2:

                ShareUtils.shareFacebook(this,
                        StringUtils.truncateString(heading, 20, "..."),
                        "\n" + newsDetailUrl + Encryption.md5("EMS" + encodedNewsId + "TV") +
                                "\nvia Daily News Desk");

                break;

        }

    }

}
