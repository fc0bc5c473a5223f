/*
 * Provides typed handles to the debug_options_layout views: seven action buttons, four text views
 * and an inner ConstraintLayout. Inflation goes through inflate, which hands the root to bind.
 * bind resolves all twelve children in a fixed order and builds the binding only when each one
 * exists. The root itself must be a ConstraintLayout, and once built the binding's fields never
 * change.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravex.android.R;

/**
 * Every field is public and final, so callers read the views directly; the only way to obtain an
 * instance is through bind, called directly or via inflate.
 */
public final class DebugOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button fields follow the numbering of their resource IDs, button_action_1 through
   * button_action_7.
   */
  @NonNull
  public final Button buttonAction1;

  @NonNull
  public final Button buttonAction2;

  @NonNull
  public final Button buttonAction3;

  @NonNull
  public final Button buttonAction4;

  @NonNull
  public final Button buttonAction5;

  @NonNull
  public final Button buttonAction6;

  @NonNull
  public final Button buttonAction7;

  /**
   * A ConstraintLayout found among the root's descendants, separate from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout innerContainer;

  /**
   * textView1 to textView4 map one to one onto the IDs textView1 to textView4.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private DebugOptionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAction1, @NonNull Button buttonAction2, @NonNull Button buttonAction3,
      @NonNull Button buttonAction4, @NonNull Button buttonAction5, @NonNull Button buttonAction6,
      @NonNull Button buttonAction7, @NonNull ConstraintLayout innerContainer,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.buttonAction1 = buttonAction1;
    this.buttonAction2 = buttonAction2;
    this.buttonAction3 = buttonAction3;
    this.buttonAction4 = buttonAction4;
    this.buttonAction5 = buttonAction5;
    this.buttonAction6 = buttonAction6;
    this.buttonAction7 = buttonAction7;
    this.innerContainer = innerContainer;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters; the inflated view is returned detached and
    // is added on the next step only when requested.
    View root = inflater.inflate(R.layout.debug_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugOptionsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Buttons are checked first, then the inner container, then the text views; with
      // button_action_3 and textView2 both missing, only button_action_3 is reported.
      id = R.id.button_action_1;
      Button buttonAction1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction1 == null) {
        break missingId;
      }

      id = R.id.button_action_2;
      Button buttonAction2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction2 == null) {
        break missingId;
      }

      id = R.id.button_action_3;
      Button buttonAction3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction3 == null) {
        break missingId;
      }

      id = R.id.button_action_4;
      Button buttonAction4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction4 == null) {
        break missingId;
      }

      id = R.id.button_action_5;
      Button buttonAction5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction5 == null) {
        break missingId;
      }

      id = R.id.button_action_6;
      Button buttonAction6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction6 == null) {
        break missingId;
      }

      id = R.id.button_action_7;
      Button buttonAction7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction7 == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DebugOptionsLayoutBinding((ConstraintLayout) rootView, buttonAction1, buttonAction2,
          buttonAction3, buttonAction4, buttonAction5, buttonAction6, buttonAction7, innerContainer,
          textView1, textView2, textView3, textView4);
    }
    // getResourceName gives the full name, for example "com.belravex.android:id/button_action_7"
    // when the seventh button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
