/*
 * Wraps the cart screen's inflated layout in a holder with one final field per required view. The
 * inflate overloads inflate, optionally attach, then delegate to bind, which looks each id up in
 * order and throws with the first missing id's name. The root and the included error layout's
 * binding come from the same view, so they are always consistent.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.belravex.android.R;

public final class ActivityHomeFragmentCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar circularProgress;

  @NonNull
  public final ErrorContainerBinding errorContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webView;

  /**
   * Reachable only from bind, after every view has passed its null check.
   */
  private ActivityHomeFragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar circularProgress, @NonNull ErrorContainerBinding errorContainer,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull MaterialToolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.errorContainer = errorContainer;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately, so the root returned to bind is this layout's
    // root and not parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home_fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFragmentCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Check order decides the reported id: if circular_progress and web_view are both absent, the
    // message names circular_progress.
    missingId: {
      id = R.id.circular_progress;
      ProgressBar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      ErrorContainerBinding binding_errorContainer = ErrorContainerBinding.bind(errorContainer);

      // This layout's refresh container is looked up under the id swipeContainer, so renaming that
      // id in the layout breaks this lookup.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityHomeFragmentCartBinding((ConstraintLayout) rootView, circularProgress,
          binding_errorContainer, swipeContainer, toolbar, toolbarTitle, webView);
    }
    // id holds the failed id; getResourceName throws Resources.NotFoundException if it cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
