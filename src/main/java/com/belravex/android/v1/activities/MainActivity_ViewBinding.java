/*
 * Connects a MainActivity to its layout. The constructor looks up five required views by resource
 * ID and stores them in the activity's fields. It also attaches debounced click listeners to two
 * retry buttons, which call the activity's handlers. unbind() reverses this once, clearing the
 * fields and listeners. The one-argument constructor uses the window's decor view as the lookup
 * root, so the activity's content view must already be set when it runs.
 */
package com.belravex.android.v1.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravex.android.R;
import com.belravex.android.ui.navbar.AHBottomNavigation;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind() can detach the listener set on the try-again button.
   */
  private View view7f09029f;

  /**
   * Kept so that unbind() can detach the listener set on the try-again-home-page button.
   */
  private View view7f0902a0;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the view is missing or has another type; the
    // quoted text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.noConnectionLayout = Utils.findRequiredViewAsType(source, R.id.no_connection_layout, "field 'noConnectionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.try_again_button, "method 'onTryAgainClicked'");
    view7f09029f = view;
    // DebouncingOnClickListener ignores clicks that arrive before the next main-looper pass, so a
    // quick double tap triggers only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTryAgainClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.try_again_home_page_button, "method 'onTryAgainHomePageClicked'");
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTryAgainHomePageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.swipeRefreshLayout = null;
    target.bottomNavigation = null;
    target.progressBar = null;
    target.noConnectionLayout = null;

    // Removing the listeners drops the anonymous classes' references to the captured target
    // activity.
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
  }
}
