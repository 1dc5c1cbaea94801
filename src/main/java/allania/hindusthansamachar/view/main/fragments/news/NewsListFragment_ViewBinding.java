/*
 * Connects a NewsListFragment to the views of its inflated layout by id and wires the Retry button
 * to retry(). Each lookup throws if the id is missing or the view has the wrong type, so the
 * layout must contain all five views and the button. unbind reverses every assignment and detaches
 * the click listener.
 */
package allania.hindusthansamachar.view.main.fragments.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import allania.hindusthansamachar.R;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  /**
   * Kept so that unbind can remove the click listener it set on the Retry view.
   */
  private View view7f08000a;

  @UiThread
  public NewsListFragment_ViewBinding(final NewsListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.Loading = Utils.findRequiredViewAsType(source, R.id.Loading, "field 'Loading'", LinearLayout.class);
    target.NoStoriesAvailable = Utils.findRequiredViewAsType(source, R.id.NoStoriesAvailable, "field 'NoStoriesAvailable'", LinearLayout.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.RetryLayout, "field 'retryLayout'", LinearLayout.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.Retry, "method 'retry'");
    view7f08000a = view;
    // DebouncingOnClickListener ignores clicks that come too close together, so a quick double tap
    // starts a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.Loading = null;
    target.NoStoriesAvailable = null;
    target.retryLayout = null;
    target.swipeContainer = null;

    // Detaching the listener drops its reference to the fragment held by the button.
    view7f08000a.setOnClickListener(null);
    view7f08000a = null;
  }
}
