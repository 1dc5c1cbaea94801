/*
 * Connects NewsDetailActivity's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each field's view by id, failing if a view is missing or of the wrong
 * type. It gives four views click listeners that call the matching activity methods and keeps
 * those views so unbind can detach the listeners. unbind clears the activity's fields and the
 * listeners, and it may run only once.
 */
package allania.hindusthansamachar.view.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import allania.hindusthansamachar.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * These four fields keep the Back, WhatsApp, Facebook and share-all views, in that order, so
   * unbind can remove their listeners.
   */
  private View view2131230721;

  private View view2131231004;

  private View view2131230821;

  private View view2131230930;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JzvdStd.class);
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading, "field 'headingTextView'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Back, "method 'onBackButtonClicked'");
    view2131230721 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsAppShare, "method 'shareWhatsApp'");
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWhatsApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookShare, "method 'shareFacebook'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareAll, "method 'shareAll'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second call throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.imageView = null;
    target.video = null;
    target.headingTextView = null;
    target.progressLayout = null;

    view2131230721.setOnClickListener(null);
    view2131230721 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
