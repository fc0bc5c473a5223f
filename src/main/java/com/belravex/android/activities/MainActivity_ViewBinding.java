/*
 * Wires MainActivity's views and click handlers from the given root view. Five required views are
 * assigned to target fields, and two buttons get listeners that call onTryAgainClicked and
 * onTryAgainHomePageClicked. Each lookup throws if its id is absent, and the field lookups also
 * throw on a wrong type, so the layout must contain all seven ids. unbind leaves fields and
 * listeners in place.
 */
package com.belravex.android.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.belravex.android.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.noConnectionLayout = Utils.findRequiredViewAsType(source, R.id.no_connection_layout, "field 'noConnectionLayout'", LinearLayout.class);
    View view;
    // No type check is needed here, since only setOnClickListener from View is used; the local is
    // reused for the second button.
    view = Utils.findRequiredView(source, R.id.try_again_button, "method 'onTryAgainClicked'");
    // The debouncing listener filters rapid repeated clicks, so a double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTryAgainClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.try_again_home_page_button, "method 'onTryAgainHomePageClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTryAgainHomePageClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
