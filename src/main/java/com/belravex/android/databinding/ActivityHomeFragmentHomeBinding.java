/*
 * Exposes the home screen's layout through final fields for its progress indicator, error layout,
 * refresh container, toolbar and web view. Both inflate overloads end in bind, which finds each id
 * in order, wraps the included error layout in its own binding, and throws naming the first id it
 * cannot find. Unlike the cart binding there is no toolbar title view.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.belravex.android.R;

public final class ActivityHomeFragmentHomeBinding implements ViewBinding {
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

  /**
   * The view with id web_view must be a WebView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private ActivityHomeFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar circularProgress, @NonNull ErrorContainerBinding errorContainer,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull MaterialToolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.errorContainer = errorContainer;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's root; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_home_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the message: if circular_progress and toolbar are both absent,
    // circular_progress is reported.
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
      // The included error layout is found as a plain View, then wrapped in its own binding.
      ErrorContainerBinding binding_errorContainer = ErrorContainerBinding.bind(errorContainer);

      // The refresh container uses the camelCase id swipeContainer.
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

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityHomeFragmentHomeBinding((ConstraintLayout) rootView, circularProgress,
          binding_errorContainer, swipeContainer, toolbar, webView);
    }
    // id holds the failed id; getResourceName throws Resources.NotFoundException if it cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
