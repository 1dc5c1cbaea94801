/*
 * Shows a mixed list of News and NotificationData objects in a RecyclerView, inflating a separate
 * layout for each type but binding both through NewsItemViewHolder. The adapter keeps its own copy
 * of the items. refreshList appends later batches, and for News batches it drops any item whose id
 * is already in newsItems, a map that fills only as rows are bound. Each bind writes the title, a
 * tag-stripped short excerpt, a Glide-loaded thumbnail set as the image view's background, a
 * relative time, and tap and share handlers that forward to the OnItemClickListener. reset empties
 * both the list and the map.
 */
package allania.hindusthansamachar.view.main.fragments.news.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import allania.hindusthansamachar.R;
import allania.hindusthansamachar.model.news.News;
import allania.hindusthansamachar.model.notification.NotificationData;
import allania.hindusthansamachar.utils.GlideApp;
import allania.hindusthansamachar.utils.StringUtils;
import allania.hindusthansamachar.utils.TimeAgo;
import allania.hindusthansamachar.view.main.fragments.news.adapter.news.viewholder.NewsItemViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    /**
     * Adapter-owned list mixing News and NotificationData, one row per element, so getItemCount
     * and getItemLength both report its size.
     */
    private List<Object> items;
    private OnItemClickListener listener;
    private final int NEWS_ITEM = 0;
    private final int VIDEO_ITEMS = 1;
    private final int NOTIFICATION_ITEM = 2;
    private final String TAG = getClass().getName();
    /**
     * Maps the ids (as String.valueOf(newsId)) of every row bound since the last reset to their
     * items. refreshList uses it to skip repeated News, so an item that was added but never
     * scrolled into view is not yet recorded.
     */
    private HashMap<String,Object> newsItems = new HashMap<>();

    /**
     * Both constructors copy the given list into a new ArrayList, so later changes to the caller's
     * list do not reach the adapter; only this one sets activity, and the other leaves it null.
     */
    public NewsAdapter(Context context,Activity activity,List<Object> items,OnItemClickListener listener) {
        this.context = context;
        this.items = new ArrayList<>(items);
        this.listener = listener;
        this.activity = activity;
    }

    public NewsAdapter(Context context, List<Object> items, OnItemClickListener listener) {
        this.context = context;
        this.items = new ArrayList<>(items);
        this.listener = listener;
    }

    /**
     * Appends a batch and redraws the whole list. The first element decides the path: if it is a
     * News, every element is cast to News and kept only if its id is not in newsItems; any other
     * batch is appended whole. For example, with ids 5 and 7 already bound, a News batch of 7 and
     * 9 appends only 9. An empty batch, or one whose ids are all known, changes nothing and sends
     * no notification. Repeats inside one batch are not filtered.
     */
    public void refreshList(List<Object> items) {
        if(items.size() > 0) {
            if(items.get(0) instanceof News) {
                List<Object> newsItemsList = new ArrayList<>();
                for(int i = 0; i < items.size(); i++) {
                    if(!newsItems.containsKey(String.valueOf(((News)items.get(i)).getNewsId()))){
                        newsItemsList.add(items.get(i));
                    }
                }
                if(newsItemsList.size() > 0) {
                    this.items.addAll(newsItemsList);
                    notifyDataSetChanged();
                }
                // Returning here stops the generic append below from adding the News batch a
                // second time.
                return;
            }
           }
        if(items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing newsItems along with the list lets ids seen before the reset be appended again by
     * refreshList.
     */
    public void reset() {
        if(items != null) {
           newsItems.clear();
           items.clear();
           notifyDataSetChanged();
        }
    }

    public int getItemLength() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only News and NotificationData map to a layout; any other element gets -1, which
        // onCreateViewHolder has no case for.
        if(items.get(position) instanceof News) {
            return NEWS_ITEM;
        }
        else if(items.get(position) instanceof NotificationData) {
            return NOTIFICATION_ITEM;
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case NEWS_ITEM: {
                view = inflater.inflate(R.layout.news_item, parent, false);
                holder = new NewsItemViewHolder(view);
                return holder;
            }
            // Notifications use their own layout but the same holder class, so notification_item
            // must provide the views whose getters configureNotificationItem calls.
            case NOTIFICATION_ITEM: {
                view = inflater.inflate(R.layout.notification_item, parent, false);
                holder = new NewsItemViewHolder(view);
                return holder;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case NEWS_ITEM:
                configureNewsItem((NewsItemViewHolder) holder,position);
                break;
            case NOTIFICATION_ITEM:
                configureNotificationItem((NewsItemViewHolder)holder,position);
                break;
        }
    }

    private void configureNewsItem(final NewsItemViewHolder newsItemViewHolder, int position) {
        final News news = (News)items.get(position);
        if(news != null) {
            // Recording the id at bind time is what lets refreshList skip this item if a later
            // page returns it again.
            newsItems.put(String.valueOf(news.getNewsId()),items.get(position));
            newsItemViewHolder.getNewsTitle().setText(news.getHeading());
            // Jsoup turns the HTML body into plain text before StringUtils.truncateString shortens
            // it, with a limit of 20 and a "..." suffix.
            newsItemViewHolder.getContent().setText(StringUtils.truncateString(Jsoup.parse(news.getNewsContent()).text(),20,"..."));
            // Joins the five image fields with commas and splits them back, keeping only the
            // non-empty pieces in order; for example, "a.jpg" plus four empty fields gives
            // "a.jpg,,,," and a one-element list.
            String strImage = news.getImage1() + "," + news.getImage2() + "," + news.getImage3() + "," + news.getImage4() + "," + news.getImage5();
            List<String> images = new ArrayList<>();

            String[] detailImages = strImage.split(",");

            for(String imageURL : detailImages) {
                if(imageURL.length() > 0) {
                    images.add(imageURL);
                }
            }
            // Reset before loading because holders are recycled and would otherwise show the
            // previous row's image until the load finishes. The previous row's load is cancelled,
            // so it cannot land here later.
            newsItemViewHolder.getNewsImage().setBackground(context.getResources().getDrawable(R.drawable.thumbnail_placeholder));
            GlideApp.with(context).clear(newsItemViewHolder.getNewsImage());
            // Picks one of four thumbnail sources: category 46 with an image rewrites it to a
            // thumbnail URL, any other category with an image rewrites it to a mobile URL,
            // category 46 without an image falls back to caption1, and every other row keeps the
            // placeholder.
            if(news.getCategoryId() != null && images.size() > 0 && !images.get(0).isEmpty()) {
                if (news.getCategoryId() == 46) {
                    String imageURL = images.get(0);
                        // Only paths containing "~/" are rewritten and loaded; any other first
                        // image leaves the placeholder background in place.
                        if(imageURL.length() > 0 && imageURL.contains("~/")) {
                            // Swaps "~/" for the base URL string, points "videos" at
                            // "videos/thumbnail", and strips leftover HTML entity text and every
                            // remaining '&'.
                            String url = imageURL.replace("~/",context.getResources().getString(R.string.hindusthan_samachar_base_url)).replace("videos","videos/thumbnail").replace("&amp;","").replace(" &amp;","").replace("amp;","").replace(" amp;","").replace("nbsp;","").replace(" nbsp;","").replace(" &nbsp;","").replace("&nbsp;","").replace("&","");
                            Log.d("imageURL",url);
                        // The text after the last '.' is replaced with jpg, so "~/videos/clip.mp4"
                        // loads <base>videos/thumbnail/clip.jpg.
                        GlideApp.with(context)
                                .asDrawable()
                                .placeholder(R.drawable.thumbnail_placeholder)
                                .error(R.drawable.thumbnail_placeholder)
                                .load(url.length() > 0 ? url.substring(0, url.lastIndexOf('.')) + ".jpg" : null)
                                .into(new ViewTarget<View, Drawable>(newsItemViewHolder.getNewsImage()) {
                                    // The target is a plain ViewTarget, so the loaded drawable is
                                    // applied as the view's background, the same way the
                                    // placeholder was set before the request.
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        newsItemViewHolder.getNewsImage().setBackground(resource);
                                    }
                                });
                    }
                } else {
                    // Other categories only swap "~/" for the base URL and "videos" for
                    // "videos/mobile", with no extension change; for example, "~/videos/a.jpg"
                    // becomes <base>videos/mobile/a.jpg.
                    GlideApp.with(context)
                            .asDrawable()
                            .placeholder(R.drawable.thumbnail_placeholder)
                            .error(R.drawable.thumbnail_placeholder)
                            .load(!images.get(0).equals("") ? images.get(0).replace("~/",context.getResources().getString(R.string.hindusthan_samachar_base_url)).replace("videos","videos/mobile") : null)
                            .into(new ViewTarget<View, Drawable>(newsItemViewHolder.getNewsImage()) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    newsItemViewHolder.getNewsImage().setBackground(resource);
                                }
                            });
                }
            }
            else if(news.getCategoryId() != null && news.getCategoryId() == 46 && news.getCaption1().length() > 0){
                // Thumbnail built from the YouTube video id held in caption1
                String imageUrl = "https://i.ytimg.com/vi/"+news.getCaption1().trim()+"/hqdefault.jpg";
                GlideApp.with(context)
                        .asDrawable()
                        .placeholder(R.drawable.thumbnail_placeholder)
                        .error(R.drawable.thumbnail_placeholder)
                        .load(imageUrl.length() > 0 ? imageUrl : null)
                        .into(new ViewTarget<View, Drawable>(newsItemViewHolder.getNewsImage()) {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                newsItemViewHolder.getNewsImage().setBackground(resource);
                            }
                        });
            }else {
                    newsItemViewHolder.getNewsImage().setBackground(context.getResources().getDrawable(R.drawable.thumbnail_placeholder));
            }
            Log.d(TAG,news.getDate());
            // The date string must match yyyy-MM-dd HH:mm:ss. It is read in the device's default
            // time zone, and Locale.ENGLISH keeps parsing independent of the device locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                simpleDateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
                Date date = simpleDateFormat.parse(news.getDate());
                TimeAgo timeAgo = new TimeAgo(context);
                newsItemViewHolder.getTimeAgo().setText(timeAgo.timeAgo(date));
            } catch (ParseException e) {
                // A date that fails to parse is only logged, and the time text view is left as it
                // was.
                e.printStackTrace();
            }

            // Handlers are reassigned on every bind, so a recycled holder reports the item it now
            // shows, not the one it held before.
            newsItemViewHolder.getNewsItem().setOnClickListener(view -> listener.onNewsItemClicked(String.valueOf(news.getNewsId()),news));
            // Share codes are 0 for the general share button, 1 for WhatsApp and 2 for Facebook;
            // news rows pass their content as the second argument.
            newsItemViewHolder.getShareAll().setOnClickListener(view -> listener.share(String.valueOf(news.getNewsId()),news.getNewsContent(),0));
            newsItemViewHolder.getShareWhatsApp().setOnClickListener(view -> listener.share(String.valueOf(news.getNewsId()),news.getNewsContent(),1));
            newsItemViewHolder.getShareFacebook().setOnClickListener(view -> listener.share(String.valueOf(news.getNewsId()),news.getNewsContent(),2));

            newsItemViewHolder.getNewsItem().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a notification like a news row, with these differences: the logo drawable is the
     * placeholder, the image URL is used unchanged, getCreateDate goes straight to TimeAgo without
     * parsing, and share receives the title instead of the message.
     */
    private void configureNotificationItem(final NewsItemViewHolder newsItemViewHolder, int position) {
        final NotificationData notificationData = (NotificationData)items.get(position);
        if(notificationData != null) {
            // Notification ids share newsItems with news ids, so a News with the same id in a
            // later batch is skipped by refreshList.
            newsItems.put(String.valueOf(notificationData.getNewsId()),items.get(position));
            newsItemViewHolder.getNewsTitle().setText(notificationData.getTitle());
            newsItemViewHolder.getContent().setText(StringUtils.truncateString(Jsoup.parse(notificationData.getMessage()).text(),20,"..."));
                newsItemViewHolder.getNewsImage().setBackground(context.getResources().getDrawable(R.drawable.small_thumbnail_logo));
                // Clearing cancels any load still pending for this recycled view, so an earlier
                // row's image cannot replace the logo set just above.
                GlideApp.with(context).clear(newsItemViewHolder.getNewsImage());
                if(notificationData.getImage() != null && notificationData.getImage().length() > 0) {
                    Log.d(TAG,notificationData.getImage());
                    GlideApp.with(context)
                            .asDrawable()
                            .placeholder(R.drawable.small_thumbnail_logo)
                            .error(R.drawable.small_thumbnail_logo)
                            .load(notificationData.getImage())
                            .into(new ViewTarget<View, Drawable>(newsItemViewHolder.getNewsImage()) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    newsItemViewHolder.getNewsImage().setBackground(resource);
                                }
                            });
                }else {
                    newsItemViewHolder.getNewsImage().setBackground(context.getResources().getDrawable(R.drawable.small_thumbnail_logo));
                }
            TimeAgo timeAgo = new TimeAgo(context);
            newsItemViewHolder.getTimeAgo().setText(timeAgo.timeAgo(notificationData.getCreateDate()));
            newsItemViewHolder.getNewsItem().setOnClickListener(view -> listener.onNewsItemClicked(String.valueOf(notificationData.getNewsId()),notificationData));
            newsItemViewHolder.getShareAll().setOnClickListener(view -> listener.share(String.valueOf(notificationData.getNewsId()),notificationData.getTitle(),0));
            newsItemViewHolder.getShareWhatsApp().setOnClickListener(view -> listener.share(String.valueOf(notificationData.getNewsId()),notificationData.getTitle(),1));
            newsItemViewHolder.getShareFacebook().setOnClickListener(view -> listener.share(String.valueOf(notificationData.getNewsId()),notificationData.getTitle(),2));

            newsItemViewHolder.getNewsItem().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the text after the last '/', or the whole path when there is none, since lastIndexOf
     * then gives -1; for example, "a/b/c.jpg" gives "c.jpg".
     */
    private String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
