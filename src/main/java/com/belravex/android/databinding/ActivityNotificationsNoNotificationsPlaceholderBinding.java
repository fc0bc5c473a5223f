/*
 * Wraps a LinearLayout layout holding one button, explore_home, and exposes the root a second time
 * as base. The notifications screen hands its included view to bind, and the inflate overloads
 * reach bind the same way after inflating. Construction succeeds only when the root is a
 * LinearLayout and the button is present.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravex.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds typed references to the views of activity_notifications_no_notifications_placeholder. The
 * base ID sits on the root, so base and getRoot() are the same LinearLayout.
 */
public final class ActivityNotificationsNoNotificationsPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as getRoot(); both come from one cast in bind.
   */
  @NonNull
  public final LinearLayout base;

  @NonNull
  public final MaterialButton exploreHome;

  private ActivityNotificationsNoNotificationsPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout base, @NonNull MaterialButton exploreHome) {
    this.rootView = rootView;
    this.base = base;
    this.exploreHome = exploreHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsNoNotificationsPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsNoNotificationsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notifications_no_notifications_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsNoNotificationsPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting before the lookup means a wrong root type fails with ClassCastException, not with
      // the missing-view message.
      LinearLayout base = (LinearLayout) rootView;

      id = R.id.explore_home;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      MaterialButton exploreHome = ViewBindings.findChildViewById(rootView, id);
      if (exploreHome == null) {
        break missingId;
      }

      return new ActivityNotificationsNoNotificationsPlaceholderBinding((LinearLayout) rootView,
          base, exploreHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a placeholder without explore_home yields a message ending in that ID's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
