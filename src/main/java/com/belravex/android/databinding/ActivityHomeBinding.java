/*
 * Binds activity_home to typed fields, with the included error container wrapped in its own
 * binding. bind fills container from the root directly, then finds the remaining children by id in
 * a fixed order and builds the binding only when all are present. A missing child ends bind with a
 * NullPointerException naming its id.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravex.android.R;
import com.belravex.android.ui.navbar.AHBottomNavigation;

/**
 * Holds typed references to the views of activity_home. The container ID sits on the root, so
 * container and getRoot() are the same ConstraintLayout.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ErrorContainerBinding errorContainer;

  @NonNull
  public final WebView hiddenWebview;

  @NonNull
  public final FrameLayout navHostFragmentActivityHome;

  @NonNull
  public final AHBottomNavigation navView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind passes the root twice, once as rootView and once as container.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ErrorContainerBinding errorContainer,
      @NonNull WebView hiddenWebview, @NonNull FrameLayout navHostFragmentActivityHome,
      @NonNull AHBottomNavigation navView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.errorContainer = errorContainer;
    this.hiddenWebview = hiddenWebview;
    this.navHostFragmentActivityHome = navHostFragmentActivityHome;
    this.navView = navView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only supplies layout params, and addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from rootView without a lookup because findChildViewById searches only below the
      // root; this cast also runs first, so a wrong root type throws ClassCastException before any
      // id is checked, and container can never be reported missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.error_container;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      // Built right after its root is found and before hidden_webview is checked, so any failure
      // inside ErrorContainerBinding.bind comes first.
      ErrorContainerBinding binding_errorContainer = ErrorContainerBinding.bind(errorContainer);

      id = R.id.hidden_webview;
      WebView hiddenWebview = ViewBindings.findChildViewById(rootView, id);
      if (hiddenWebview == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_activity_home;
      FrameLayout navHostFragmentActivityHome = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityHome == null) {
        break missingId;
      }

      id = R.id.nav_view;
      AHBottomNavigation navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, since the one at the top of the block already
      // succeeded on the same object.
      return new ActivityHomeBinding((ConstraintLayout) rootView, container, binding_errorContainer,
          hiddenWebview, navHostFragmentActivityHome, navView, progressBar);
    }
    // Example: without nav_view the message ends in id/nav_view; container never appears in this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
