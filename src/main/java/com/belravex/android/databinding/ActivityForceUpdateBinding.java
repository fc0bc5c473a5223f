/*
 * Binds activity_force_update, a LinearLayout root with one required button, to a typed field.
 * inflate creates the tree and passes it to bind, which looks up the button by id and builds the
 * binding only if it is present.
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
 * Holds typed references to the views of activity_force_update: the button that opens the store.
 */
public final class ActivityForceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton activateNotifications;

  /**
   * Private; bind is the only caller and passes a button it has already checked for null.
   */
  private ActivityForceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton activateNotifications) {
    this.rootView = rootView;
    this.activateNotifications = activateNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent by hand only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With a single lookup, any failure here names activate_notifications, giving a message ending
    // in id/activate_notifications.
    missingId: {
      id = R.id.activate_notifications;
      MaterialButton activateNotifications = ViewBindings.findChildViewById(rootView, id);
      if (activateNotifications == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityForceUpdateBinding((LinearLayout) rootView, activateNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
