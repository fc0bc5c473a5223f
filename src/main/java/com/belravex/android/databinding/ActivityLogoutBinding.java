/*
 * Binds the activity_logout screen: a toolbar plus confirm and cancel buttons inside a
 * LinearLayout root. Inflating goes through the three-argument inflate, which in turn calls bind.
 * bind resolves cancel_logout, confirm_logout and toolbar in that order and builds the instance
 * only when all three exist. The fields are public and final, so code holding the binding reaches
 * the buttons directly without further lookups.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Holds typed references to the views of activity_logout: the toolbar and the confirm and cancel
 * buttons.
 */
public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelLogout;

  @NonNull
  public final MaterialButton confirmLogout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelLogout, @NonNull MaterialButton confirmLogout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelLogout = cancelLogout;
    this.confirmLogout = confirmLogout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_logout;
      // Each lookup stores its ID in id first, so the error path after the block can name
      // whichever view failed.
      MaterialButton cancelLogout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLogout == null) {
        break missingId;
      }

      id = R.id.confirm_logout;
      MaterialButton confirmLogout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLogout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLogoutBinding((LinearLayout) rootView, cancelLogout, confirmLogout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking confirm_logout passes the cancel_logout check and breaks on the
    // second check. It throws with the confirm_logout resource name, and the toolbar is never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
