/*
 * Gives typed access to the views of the bottom_navigation_item layout. The inflate overloads
 * inflate the layout and pass its root to bind. bind treats that root as the container and looks
 * up the icon, title, notification and selection view beneath it, throwing NullPointerException at
 * the first one that is missing. Callers keep the returned binding and reach each view through its
 * public final fields.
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
 * Both rootView and bottomNavigationContainer hold the same FrameLayout, so getRoot and the
 * container field are interchangeable.
 */
public final class BottomNavigationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomNavigationContainer;

  @NonNull
  public final ImageView bottomNavigationItemIcon;

  @NonNull
  public final TextView bottomNavigationItemTitle;

  @NonNull
  public final TextView bottomNavigationNotification;

  @NonNull
  public final LinearLayout bottomNavigationSelectionView;

  private BottomNavigationItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer,
      @NonNull ImageView bottomNavigationItemIcon, @NonNull TextView bottomNavigationItemTitle,
      @NonNull TextView bottomNavigationNotification,
      @NonNull LinearLayout bottomNavigationSelectionView) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.bottomNavigationItemIcon = bottomNavigationItemIcon;
    this.bottomNavigationItemTitle = bottomNavigationItemTitle;
    this.bottomNavigationNotification = bottomNavigationNotification;
    this.bottomNavigationSelectionView = bottomNavigationSelectionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build matching layout parameters; false means
    // the inflated root comes back unattached.
    View root = inflater.inflate(R.layout.bottom_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The container is the root itself, so no lookup or null check is needed; this cast throws
      // ClassCastException before any child is searched if the root is not a FrameLayout.
      FrameLayout bottomNavigationContainer = (FrameLayout) rootView;

      id = R.id.bottom_navigation_item_icon;
      ImageView bottomNavigationItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationItemIcon == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_item_title;
      TextView bottomNavigationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationItemTitle == null) {
        break missingId;
      }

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

      return new BottomNavigationItemBinding((FrameLayout) rootView, bottomNavigationContainer,
          bottomNavigationItemIcon, bottomNavigationItemTitle, bottomNavigationNotification,
          bottomNavigationSelectionView);
    }
    // id still holds the last lookup attempted, which is the one that failed; a missing icon gives
    // a message ending in bottom_navigation_item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
