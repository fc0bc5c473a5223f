/*
 * Binds the notifications screen: a list inside a swipe-to-refresh container, a progress bar, a
 * toolbar, a debug text view and two included layouts. bind finds each child by ID in declaration
 * order. For each included layout, it finds the included root view and passes it to that layout's
 * own bind, so the outer object holds ready-made child bindings rather than raw views. Any missing
 * view, whether top-level or inside an include, stops construction with a NullPointerException
 * naming the missing ID.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravex.android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds typed references to the views of activity_notifications: the list under swipe refresh, the
 * two included placeholders, the progress bar and the toolbar.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugItem;

  @NonNull
  public final RecyclerView list;

  /**
   * A binding over the included no_notifications_enabled layout, built from the view that carries
   * that ID in this layout.
   */
  @NonNull
  public final ActivityNotificationsNoNotificationsEnabledBinding noNotificationsEnabled;

  @NonNull
  public final ActivityNotificationsNoNotificationsPlaceholderBinding noNotificationsPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityNotificationsBinding(@NonNull LinearLayout rootView, @NonNull TextView debugItem,
      @NonNull RecyclerView list,
      @NonNull ActivityNotificationsNoNotificationsEnabledBinding noNotificationsEnabled,
      @NonNull ActivityNotificationsNoNotificationsPlaceholderBinding noNotificationsPlaceholder,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.debugItem = debugItem;
    this.list = list;
    this.noNotificationsEnabled = noNotificationsEnabled;
    this.noNotificationsPlaceholder = noNotificationsPlaceholder;
    this.progressBar = progressBar;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both inflate overloads end in bind, so the included layouts are bound too whenever this
    // screen is inflated.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.debugItem;
      TextView debugItem = ViewBindings.findChildViewById(rootView, id);
      if (debugItem == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_notifications_enabled;
      // Fetched as a plain View because the nested bind does its own cast and its own child
      // lookups.
      View noNotificationsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsEnabled == null) {
        break missingId;
      }
      // If the included layout lacks activate_notifications, the nested bind throws with that
      // inner ID and this method's own error path is never reached.
      ActivityNotificationsNoNotificationsEnabledBinding binding_noNotificationsEnabled =
          ActivityNotificationsNoNotificationsEnabledBinding.bind(noNotificationsEnabled);

      id = R.id.no_notifications_placeholder;
      View noNotificationsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noNotificationsPlaceholder == null) {
        break missingId;
      }
      // Same pattern as the first include; a missing view inside the placeholder also surfaces as
      // an exception from the nested bind.
      ActivityNotificationsNoNotificationsPlaceholderBinding binding_noNotificationsPlaceholder =
          ActivityNotificationsNoNotificationsPlaceholderBinding.bind(noNotificationsPlaceholder);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      // All seven lookups succeeded by this point, matching the NonNull fields.
      return new ActivityNotificationsBinding((LinearLayout) rootView, debugItem, list,
          binding_noNotificationsEnabled, binding_noNotificationsPlaceholder, progressBar,
          swipeContainer, toolbar);
    }
    // id holds the last ID tried, which is the one that failed. For example, it holds
    // swipeContainer when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
