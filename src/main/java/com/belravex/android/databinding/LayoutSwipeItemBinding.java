/*
 * Binds the layout_swipe_item layout, a FrameLayout root under which bind expects a background
 * FrameLayout, a foreground FrameLayout and a swipe icon. inflate creates the views and hands the
 * root to bind. bind finds the three children in order and builds the binding only if all of them
 * exist; otherwise it throws NullPointerException naming the first missing ID.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravex.android.R;

/**
 * rootView is a separate view from both layers: background and foreground are descendants found by
 * ID, not the root.
 */
public final class LayoutSwipeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewSwipeIcon;

  @NonNull
  public final FrameLayout layoutSwipeBackground;

  @NonNull
  public final FrameLayout layoutSwipeForeground;

  private LayoutSwipeItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageViewSwipeIcon,
      @NonNull FrameLayout layoutSwipeBackground, @NonNull FrameLayout layoutSwipeForeground) {
    this.rootView = rootView;
    this.imageViewSwipeIcon = imageViewSwipeIcon;
    this.layoutSwipeBackground = layoutSwipeBackground;
    this.layoutSwipeForeground = layoutSwipeForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself, which bind needs; attachment is
    // then done by hand if requested.
    View root = inflater.inflate(R.layout.layout_swipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The icon is checked first, then the background, then the foreground; with background and
      // foreground both absent, the error names layout_swipeBackground.
      id = R.id.imageView_swipeIcon;
      AppCompatImageView imageViewSwipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSwipeIcon == null) {
        break missingId;
      }

      id = R.id.layout_swipeBackground;
      FrameLayout layoutSwipeBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeBackground == null) {
        break missingId;
      }

      id = R.id.layout_swipeForeground;
      FrameLayout layoutSwipeForeground = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeForeground == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed and throws ClassCastException if
      // the root is not a FrameLayout.
      return new LayoutSwipeItemBinding((FrameLayout) rootView, imageViewSwipeIcon,
          layoutSwipeBackground, layoutSwipeForeground);
    }
    // A missing foreground, for example, is reported as
    // "com.belravex.android:id/layout_swipeForeground".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
