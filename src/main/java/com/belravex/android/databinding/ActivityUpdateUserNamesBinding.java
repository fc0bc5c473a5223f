/*
 * Binds the views of the activity_update_user_names layout to typed fields, so callers need no
 * findViewById calls. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up the seven required children in a fixed order and builds the binding only when all of
 * them are present. The root must be a ConstraintLayout, and the fields are fixed once the private
 * constructor runs.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.belravex.android.R;

/**
 * Instances come only from bind, so every public field refers to a view found under the same root
 * that getRoot returns.
 */
public final class ActivityUpdateUserNamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView base;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputEditText lastName;

  /**
   * Although named progressBar, this is a ConstraintLayout, and callers get it with that type.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityUpdateUserNamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView base, @NonNull TextInputEditText firstName,
      @NonNull TextInputEditText lastName, @NonNull ConstraintLayout progressBar,
      @NonNull AppCompatButton save, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.base = base;
    this.firstName = firstName;
    this.lastName = lastName;
    this.progressBar = progressBar;
    this.save = save;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateUserNamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUserNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the inflated root itself
    // rather than the parent; attaching, if asked for, happens by hand on the next line.
    View root = inflater.inflate(R.layout.activity_update_user_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateUserNamesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the earliest is reported;
      // with both first_name and save missing, the message names first_name.
      id = R.id.base;
      ScrollView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ConstraintLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even after
      // every child was found.
      return new ActivityUpdateUserNamesBinding((ConstraintLayout) rootView, base, firstName,
          lastName, progressBar, save, toolbar, toolbarTitle);
    }
    // The message carries the full resource name, for example "com.belravex.android:id/save" when
    // the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
