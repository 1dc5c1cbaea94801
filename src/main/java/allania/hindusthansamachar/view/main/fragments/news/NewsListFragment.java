/*
 * Shows a paged list of news for one category, and opens or shares a story when a row asks for it.
 * create stores the arguments, and onCreate reads them back, logs an analytics event and builds
 * the presenter. onViewCreated binds the views, installs an empty adapter and requests the first
 * page. Every fetch goes through presenter.getStories, which reports back through the show and
 * hide methods at the end of the class. The offset it receives is 0 for a first load, a retry or a
 * pull-to-refresh, and the adapter's current item count for further pages.
 */
package allania.hindusthansamachar.view.main.fragments.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import allania.hindusthansamachar.R;
import allania.hindusthansamachar.model.news.News;
import allania.hindusthansamachar.model.notification.NotificationData;
import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.repository.local.Database;
import allania.hindusthansamachar.repository.remote.Api;
import allania.hindusthansamachar.utils.Encryption;
import allania.hindusthansamachar.utils.EndlessRecyclerOnScrollListener;
import allania.hindusthansamachar.utils.ShareUtils;
import allania.hindusthansamachar.utils.StringUtils;
import allania.hindusthansamachar.view.main.fragments.news.adapter.news.NewsAdapter;
import allania.hindusthansamachar.view.main.fragments.news.adapter.news.OnItemClickListener;
import allania.hindusthansamachar.view.newsdetail.NewsDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves both as the presenter's view and as the adapter's click listener, so row taps and share
 * buttons from NewsAdapter arrive here.
 */
public class NewsListFragment extends Fragment implements NewsListContract.View, OnItemClickListener {

    /**
     * ButterKnife.bind fills these bound views through NewsListFragment_ViewBinding, so they stay
     * null until onViewCreated has run.
     */
    @BindView(R.id.news_list_recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.NoStoriesAvailable)
    public LinearLayout NoStoriesAvailable;
    @BindView(R.id.Loading)
    public LinearLayout Loading;
    @BindView(R.id.RetryLayout)
    public LinearLayout retryLayout;
    @BindView(R.id.swipeContainer)
    public SwipeRefreshLayout swipeContainer;

    /**
     * Holds this fragment as its view, so its network callbacks call back into the methods below.
     */
    private NewsListPresenter presenter;

    /**
     * These six values are null until onCreate copies them from the arguments; setUserVisibleHint
     * relies on that to tell whether onCreate has run yet.
     */
    private String categoryId;
    private String languageId;
    private String searchText;
    private String categoryName;
    private NewsAdapter newsAdapter;
    /**
     * count and flag are never read here; they are only forwarded unchanged into every getStories
     * call.
     */
    private String count;
    private String flag;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Keeps the values in the arguments bundle rather than in fields, because the framework keeps
     * fragment arguments when it recreates the fragment and onCreate reads them back from there.
     * The category parameter is stored under the key categoryName.
     */
    public static NewsListFragment create(String category,
                                          String languageId,
                                          String categoryId,
                                          String searchText, String count, String flag) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", category);
        bundle.putString("languageId", languageId);
        bundle.putString("categoryId", categoryId);
        bundle.putString("searchText", searchText);
        bundle.putString("count", count);
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment was built without arguments, so instances are
        // meant to come from create.
        categoryName = Objects.requireNonNull(getArguments()).getString("categoryName");
        languageId = Objects.requireNonNull(getArguments()).getString("languageId");
        categoryId = Objects.requireNonNull(getArguments()).getString("categoryId");
        searchText = Objects.requireNonNull(getArguments()).getString("searchText");
        count = Objects.requireNonNull(getArguments()).getString("count");
        flag = Objects.requireNonNull(getArguments()).getString("flag");

        //firebase analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Objects.requireNonNull(getContext()));

        // Logs one SELECT_CONTENT event with the category id and name each time onCreate runs,
        // which includes a recreation.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, categoryId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, categoryName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "NewsCategory");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The presenter gets a Repository built from the remote Api and the local app database,
        // both made from this fragment's context.
        presenter = new NewsListPresenter(this, Repository.create(new Api(getContext()), Database.getAppDatabase(getContext())));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newslistbycategory_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before any bound view is touched; the adapter, layout manager and listeners
        // below all use those views.
        ButterKnife.bind(this, view);
        //setup adapter
        newsAdapter = new NewsAdapter(getContext(), new ArrayList<>(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(newsAdapter);

        // Scroll Listener
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // current_page is ignored, and the number of rows already shown is sent as the
                // offset instead. For example, after 20 rows the request carries "20".
                presenter.getStories(newsAdapter.getItemCount(), categoryId, languageId, searchText, count, flag);
            }
        });

        // A refresh restarts from offset 0. showStoriesAvailable then sees isRefreshing, stops the
        // indicator and resets the adapter.
        swipeContainer.setOnRefreshListener(() -> presenter.getStories(0, categoryId, languageId, searchText, count, flag));

        swipeContainer.setColorSchemeResources(R.color.black,
                R.color.black,
                R.color.black,
                R.color.black);

        //get initial stories
        presenter.getStories(0, categoryId, languageId, searchText, count, flag);
    }

    @OnClick(R.id.Retry)
    public void retry() {
        // Restarts from offset 0. The retry layout stays visible until a successful response calls
        // hideRetry.
        presenter.getStories(0, categoryId, languageId, searchText, count, flag);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only when the page becomes visible, every argument is set, the view is set up
        // (adapter non-null), nothing is loaded yet and the first page is not loading (its loading
        // view shows until it arrives, beside Retry when it failed). Returning to a filled page
        // therefore does not refetch. This method can run before onCreate, while these fields are
        // still null; it then checks again once onCreate has run.
        if (isVisibleToUser && categoryId != null && languageId != null && searchText != null && count != null && flag != null && newsAdapter != null && newsAdapter.getItemCount() == 0
                && (Loading.getVisibility() != View.VISIBLE || retryLayout.getVisibility() == View.VISIBLE)) {
            presenter.getStories(newsAdapter.getItemCount(), categoryId, languageId, searchText, count, flag);
        } else {
            if (isVisibleToUser && categoryId == null) {
                // The Handler is made on the calling thread's looper and checks once, 1000 ms
                // later. If categoryId is still null at that point, nothing is posted again.
                new Handler().postDelayed(() -> {
                    if (categoryId != null) setUserVisibleHint(getUserVisibleHint());
                }, 1000);
            }
        }
    }

    @Override
    public void onNewsItemClicked(String newsId, News newsModel) {
        // Joins the five image fields with commas and splits them again, so that empty fields drop
        // out. For example, image1 "" and image2 "b.jpg" give ",b.jpg,,,", which splits to ["",
        // "b.jpg"]; the filter below keeps only "b.jpg".
        String image = newsModel.getImage1() + "," + newsModel.getImage2() + "," + newsModel.getImage3() + "," + newsModel.getImage4() + "," + newsModel.getImage5();
        String[] imageArray = image.split(",");
        List<String> imageList = new ArrayList<>();
        for (String anImageArray : imageArray) {
            if (anImageArray.length() > 0) {
                imageList.add(anImageArray);
            }
        }

        Intent intent = new Intent(getContext(), NewsDetailActivity.class);
        // The id extra comes from the model, not from the newsId parameter.
        intent.putExtra("newsId", newsModel.getNewsId());
        intent.putExtra("categoryId", newsModel.getCategoryId());
        // Uses the first non-empty image, or "" when all five fields were empty.
        intent.putExtra("imageUrl", imageList.size() > 0 ? imageList.get(0) : "");
        // Caption1 is passed under the youtubeVideoId key.
        intent.putExtra("youtubeVideoId", newsModel.getCaption1());
        intent.putExtra("heading", newsModel.getHeading());
        intent.putExtra("content", newsModel.getNewsContent());
        startActivity(intent);
    }

    @Override
    public void onNewsItemClicked(String newsId, NotificationData newsModel) {
    }

    @Override
    public void share(String newsId, String heading, int shareFlag) {
        // The id is Base64-encoded and then URL-encoded. If URL encoding throws, the plain Base64
        // text is used instead. The result is wrapped between "EMS" and "TV" and passed to
        // Encryption.md5 to form the link's q parameter.
        String encodedNewsId = Base64.encodeToString(newsId.getBytes(), Base64.DEFAULT);
        String urlEncodedNewsId = encodedNewsId;
        try {
            urlEncodedNewsId = URLEncoder.encode(encodedNewsId, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 0 sends a plain-text ACTION_SEND intent, 1 goes to ShareUtils.shareWhatsapp and 2 to
        // ShareUtils.shareFacebook; any other value does nothing. All three use the same heading
        // text and link.
        switch (shareFlag) {
            case 0:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // If building the text throws, the exception is printed and the intent is still
                // sent, just without EXTRA_TEXT.
                try {
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            StringUtils.truncateString(heading, 20, "...")
                                    + "\n" + "https://newsportal.example/NewsDetail?q="
                                    + Encryption.md5("EMS" + urlEncodedNewsId + "TV")
                                    + "\n" + "via News Portal");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case 1:
                ShareUtils.shareWhatsapp(Objects.requireNonNull(getActivity()), StringUtils.truncateString(heading, 20, "..."),
                        "\n" + "https://newsportal.example/NewsDetail?q="
                                + Encryption.md5("EMS" + urlEncodedNewsId + "TV")
                                + "\n" + "via News Portal");
                break;
            case 2:
                ShareUtils.shareFacebook(Objects.requireNonNull(getActivity()), StringUtils.truncateString(heading, 20, "..."),
                        "\n" + "https://newsportal.example/NewsDetail?q="
                                + Encryption.md5("EMS" + urlEncodedNewsId + "TV")
                                + "\n" + "via News Portal");
                break;
        }
    }

    @Override
    public void showNoStoriesAvailable() {
        NoStoriesAvailable.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStoriesAvailable(List<News> newsList) {
        if (newsList.size() > 0) {
            // On a pull-to-refresh the indicator is stopped and the adapter reset before the new
            // first page is passed in, so old rows are not kept alongside it.
            if (swipeContainer.isRefreshing()) {
                swipeContainer.setRefreshing(false);
                newsAdapter.reset();
            }
            NoStoriesAvailable.setVisibility(View.GONE);
            // The adapter gets its own copy of the list, not the response's list.
            newsAdapter.refreshList(new ArrayList<>(newsList));
        } else {
            // An empty page after items are loaded means the end of the list, but an empty refresh
            // clears them. The indicator is stopped and the empty layout shown when nothing is
            // left.
            if (swipeContainer.isRefreshing()) {
                newsAdapter.reset();
            }
            if (newsAdapter.getItemCount() == 0) {
                swipeContainer.setRefreshing(false);
                showNoStoriesAvailable();
            }
        }
    }

    @Override
    public void showProgress() {
        // Loading and the retry layout are toggled separately. After a failed first load both can
        // be visible, because the presenter shows Retry without hiding progress.
        Loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        Loading.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetry() {
        retryLayout.setVisibility(View.GONE);
    }
}
