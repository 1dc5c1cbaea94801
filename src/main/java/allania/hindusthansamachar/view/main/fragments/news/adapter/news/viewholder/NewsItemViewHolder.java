/*
 * Holds the views of one news card row so an adapter can fill them without searching the layout
 * again on each bind. The constructor looks up each child view by id in the inflated item view,
 * once, and keeps it in a field. The getters hand those views to the binding code, and the setters
 * let a caller swap in a different view. All eight lookups run against itemView, so the item
 * layout must contain every one of these ids or the matching field stays null.
 */
package allania.hindusthansamachar.view.main.fragments.news.adapter.news.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import allania.hindusthansamachar.R;

public class NewsItemViewHolder extends RecyclerView.ViewHolder {
    private CardView NewsItem;
    private ImageView NewsImage;
    private ImageView shareAll;
    private ImageView shareWhatsApp;
    private ImageView shareFacebook;
    private TextView NewsTitle;
    private TextView TimeAgo;
    private TextView Content;

    public NewsItemViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null rather than failing when an id is absent, so a missing id only
        // shows up later as a null result from the matching getter.
        NewsItem = itemView.findViewById(R.id.item);
        NewsImage = itemView.findViewById(R.id.NewsImage);
        shareAll = itemView.findViewById(R.id.shareAll);
        shareWhatsApp = itemView.findViewById(R.id.whatsAppShare);
        shareFacebook = itemView.findViewById(R.id.facebookShare);
        NewsTitle = itemView.findViewById(R.id.NewsTitle);
        TimeAgo = itemView.findViewById(R.id.TimeAgo);
        Content = itemView.findViewById(R.id.content);
    }


    public CardView getNewsItem() {
        return NewsItem;
    }

    public void setNewsItem(CardView newsItem) {
        NewsItem = newsItem;
    }

    public ImageView getNewsImage() {
        return NewsImage;
    }

    public void setNewsImage(ImageView newsImage) {
        NewsImage = newsImage;
    }

    public ImageView getShareAll() {
        return shareAll;
    }

    public void setShareAll(ImageView shareAll) {
        this.shareAll = shareAll;
    }

    public ImageView getShareWhatsApp() {
        return shareWhatsApp;
    }

    public void setShareWhatsApp(ImageView shareWhatsApp) {
        this.shareWhatsApp = shareWhatsApp;
    }

    public ImageView getShareFacebook() {
        return shareFacebook;
    }

    public void setShareFacebook(ImageView shareFacebook) {
        this.shareFacebook = shareFacebook;
    }

    public TextView getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(TextView newsTitle) {
        NewsTitle = newsTitle;
    }

    public TextView getTimeAgo() {
        return TimeAgo;
    }

    public void setTimeAgo(TextView timeAgo) {
        TimeAgo = timeAgo;
    }

    public TextView getContent() {
        return Content;
    }

    public void setContent(TextView content) {
        Content = content;
    }
}
