/*
 * Gives typed access to the views of the bottom_navigation_small_item layout. That layout uses the
 * same notification and selection view IDs as the regular item, but has its own icon, title and
 * container. The inflate overloads inflate the layout and call bind. bind resolves the required
 * children in turn and either returns a fully populated binding or throws NullPointerException
 * naming the first absent ID.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravex.android.R;

/**
 * The small container field and rootView refer to one FrameLayout: the root is both the binding's
 * root and the container.
 */
public final class BottomNavigationSmallItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomNavigationNotification;

  @NonNull
  public final LinearLayout bottomNavigationSelectionView;

  @NonNull
  public final FrameLayout bottomNavigationSmallContainer;

  @NonNull
  public final ImageView bottomNavigationSmallItemIcon;

  @NonNull
  public final TextView bottomNavigationSmallItemTitle;

  private BottomNavigationSmallItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bottomNavigationNotification,
      @NonNull LinearLayout bottomNavigationSelectionView,
      @NonNull FrameLayout bottomNavigationSmallContainer,
      @NonNull ImageView bottomNavigationSmallItemIcon,
      @NonNull TextView bottomNavigationSmallItemTitle) {
    this.rootView = rootView;
    this.bottomNavigationNotification = bottomNavigationNotification;
    this.bottomNavigationSelectionView = bottomNavigationSelectionView;
    this.bottomNavigationSmallContainer = bottomNavigationSmallContainer;
    this.bottomNavigationSmallItemIcon = bottomNavigationSmallItemIcon;
    this.bottomNavigationSmallItemTitle = bottomNavigationSmallItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the root itself is returned; when attachToParent is true, it is
    // added to the parent explicitly below.
    View root = inflater.inflate(R.layout.bottom_navigation_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationSmallItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Lookups here begin with the notification and selection views, ahead of the icon and title,
      // so if the notification and the icon are both absent the error names the notification.
      id = R.id.bottom_navigation_notification;
      TextView bottomNavigationNotification = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationNotification == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_selection_view;
      LinearLayout bottomNavigationSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSelectionView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so a root of another type makes this
      // line throw ClassCastException only after the first two children have been found.
      FrameLayout bottomNavigationSmallContainer = (FrameLayout) rootView;

      id = R.id.bottom_navigation_small_item_icon;
      ImageView bottomNavigationSmallItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSmallItemIcon == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_small_item_title;
      TextView bottomNavigationSmallItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationSmallItemTitle == null) {
        break missingId;
      }

      return new BottomNavigationSmallItemBinding((FrameLayout) rootView,
          bottomNavigationNotification, bottomNavigationSelectionView,
          bottomNavigationSmallContainer, bottomNavigationSmallItemIcon,
          bottomNavigationSmallItemTitle);
    }
    // For a missing title this puts "com.belravex.android:id/bottom_navigation_small_item_title"
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
