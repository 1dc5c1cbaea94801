/*
 * Shows stored notifications as a scrolling list and opens or shares a story when its row is used.
 * Once the view exists, it binds its widgets, builds a presenter over a repository of the remote
 * API and local database, attaches an empty adapter, and asks for stories. The presenter answers
 * through showStoriesAvailable, which fills the adapter or reveals the empty notice. Row clicks
 * pass a NotificationData to the detail screen, and share requests build a link from a hash of the
 * story id.
 */
package allania.hindusthansamachar.view.main.fragments.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.Objects;

public class NotificationFragment extends Fragment implements OnItemClickListener,NotificationContract.View{


    /**
     * Cached by onCreateView across view re-creation, so the layout is inflated at most once per
     * fragment instance.
     */
    private View rootView=null;

    private NewsAdapter newsAdapter;

    @BindView(R.id.news_list_recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.NoStoriesAvailable)
    public LinearLayout NoStoriesAvailable;

    private NotificationPresenter presenter;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps one root view across view re-creation. The cached view is detached from its old
        // parent first, if it still has one, since a view with a parent cannot be added again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.notification_fragment, container, false);
        else if (rootView.getParent() != null)
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // A new presenter and adapter are made each time onViewCreated runs, so rows shown before
        // a view re-creation are replaced by a fresh load.
        presenter  = new NotificationPresenter(this,
                Repository.create(
                        new Api(getContext()),Database.getAppDatabase(getContext())
                )
        );
        newsAdapter = new NewsAdapter(getContext(), new ArrayList<>(),this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(newsAdapter);

        // Runs last because the presenter answers through showStoriesAvailable, which needs the
        // adapter already attached to the list.
        presenter.getStories();

    }

    /**
     * Only the NotificationData argument is read. The category id "0" leads the detail screen to
     * fetch the body from the server. A null or empty image becomes an empty string, so the image
     * extra is never null, which the detail screen needs before it shows any media or content.
     */
    @Override
    public void onNewsItemClicked(String newsId, NotificationData notificationData) {

        Intent intent = new Intent(getContext(), NewsDetailActivity.class);

        intent.putExtra("newsId", notificationData.getNewsId());
        intent.putExtra("categoryId", "0");
        intent.putExtra("imageUrl", notificationData.getImage()!=null && notificationData.getImage().length()>0?notificationData.getImage():"");
        intent.putExtra("heading", notificationData.getTitle());
        intent.putExtra("content", notificationData.getMessage());
        startActivity(intent);
    }

    /**
     * Rows of type News do nothing on this screen.
     */
    @Override
    public void onNewsItemClicked(String newsId, News news) {

    }

    /**
     * The id is Base64-encoded and then URL-encoded, wrapped in fixed prefix and suffix text and
     * MD5-hashed to form the link query, and the title goes through truncateString with a limit of
     * 20. Destination 0 sends a plain-text ACTION_SEND intent, 1 goes to WhatsApp, 2 goes to
     * Facebook, and any other value does nothing. If URL encoding throws, the Base64 text is used
     * as it is.
     */
    @Override
    public void share(String id, String title, int destination) {
        String encodedNewsId = Base64.encodeToString(id.getBytes(), Base64.DEFAULT);
        try {
            encodedNewsId = URLEncoder.encode(encodedNewsId, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        switch (destination) {
            case 0:

                Intent shareAllIntent = new Intent();
                shareAllIntent.setAction(Intent.ACTION_SEND);

                try {
                    // If building the text throws, the error is only printed and the intent is
                    // still started, without EXTRA_TEXT.
                    shareAllIntent.putExtra(Intent.EXTRA_TEXT, StringUtils.truncateString(title, 20, "...") +
                            "\nhttps://news.example/NewsDetail?q=" + Encryption.md5("EMS" + encodedNewsId + "TV") + "\nvia Daily Courier");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                shareAllIntent.setType("text/plain");
                startActivity(shareAllIntent);
                break;
            case 1:

                ShareUtils.shareWhatsapp(Objects.requireNonNull(getActivity()), StringUtils.truncateString(title, 20, "..."), "\nhttps://news.example/NewsDetail?q="
                        + Encryption.md5("EMS" + encodedNewsId + "TV") + "\nvia Daily Courier");
                break;
            case 2:
                ShareUtils.shareFacebook(Objects.requireNonNull(getActivity()), StringUtils.truncateString(title, 20, "..."), "\nhttps://news.example/NewsDetail?q="
                        + Encryption.md5("EMS" + encodedNewsId + "TV") + "\nvia Daily Courier");
                break;

            default:
                break;

        }

    }


    @Override
    public void showNoStoriesAvailable() {
        NoStoriesAvailable.setVisibility(View.VISIBLE);

    }

    @Override
    public void showStoriesAvailable(List<NotificationData> list) {
        // A non-empty list replaces the adapter's items with a copy. An empty list shows the
        // notice only if the adapter holds nothing, so rows shown earlier stay visible.
        if (list.size() > 0) {
            NoStoriesAvailable.setVisibility(View.GONE);
            newsAdapter.refreshList(new ArrayList<>(list));
        }else {
            if (newsAdapter.getItemCount()==0){
                showNoStoriesAvailable();
            }
        }
    }
}
