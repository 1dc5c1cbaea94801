/*
 * Binds the search screen's query field, result list, and progress, empty and retry layouts into
 * SearchNewsActivity. Taps on the back and retry controls are routed to onBack and retry. The two
 * clickable views are kept in fields so that unbind can detach their listeners as well as clear
 * the activity's fields. Unbind may run only once, and a second call throws.
 */
package allania.hindusthansamachar.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import allania.hindusthansamachar.R;

public class SearchNewsActivity_ViewBinding implements Unbinder {
  private SearchNewsActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View backView;

  private View retryView;

  @UiThread
  public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
    // The decor view is used as the root, so every id below is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time when the id is missing or the view has another type.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.Loading = Utils.findRequiredViewAsType(source, R.id.progress, "field 'Loading'", LinearLayout.class);
    target.NoStoriesAvailable = Utils.findRequiredViewAsType(source, R.id.NoStoriesAvailable, "field 'NoStoriesAvailable'", LinearLayout.class);
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.RetryLayout, "field 'retryLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Back, "method 'onBack'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a fast
    // double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.Retry, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail before it touches any field.
    this.target = null;

    target.searchText = null;
    target.recyclerView = null;
    target.Loading = null;
    target.NoStoriesAvailable = null;
    target.retryLayout = null;

    // Detaching the listeners drops the references the anonymous listeners hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
