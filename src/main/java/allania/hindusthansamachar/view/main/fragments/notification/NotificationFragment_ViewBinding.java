/*
 * Finds two required views in a notification fragment's layout and writes them straight into the
 * fragment's fields. unbind() sets those fields back to null, so after that the fragment holds no
 * reference to those views.
 */
package allania.hindusthansamachar.view.main.fragments.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import allania.hindusthansamachar.R;

/**
 * Binds NotificationFragment's list and empty state; unbind() hands them back.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup fails, and the quoted field
    // name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.news_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.NoStoriesAvailable = Utils.findRequiredViewAsType(source, R.id.NoStoriesAvailable, "field 'NoStoriesAvailable'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.NoStoriesAvailable = null;
  }
}
