/*
 * Binds the activity_account_info layout to typed fields. inflate turns the layout resource into a
 * view tree and passes it to bind. bind looks up each required child by id and hands the results
 * to the private constructor, so every field is set once and is non-null afterwards. A missing
 * child stops bind with a NullPointerException naming that id, and a root that is not a
 * ConstraintLayout fails the cast at the end.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravex.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Holds typed references to the views of activity_account_info: the toolbar, the account details
 * and the cells that open the name and password screens.
 */
public final class ActivityAccountInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView base;

  @NonNull
  public final MaterialButton changeNames;

  @NonNull
  public final LinearLayout changeNamesCell;

  @NonNull
  public final MaterialButton changePassword;

  @NonNull
  public final LinearLayout changePasswordCell;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ActivityAccountInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView base,
      @NonNull MaterialButton changeNames, @NonNull LinearLayout changeNamesCell,
      @NonNull MaterialButton changePassword, @NonNull LinearLayout changePasswordCell,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView userEmail, @NonNull TextView userName) {
    this.rootView = rootView;
    this.base = base;
    this.changeNames = changeNames;
    this.changeNamesCell = changeNamesCell;
    this.changePassword = changePassword;
    this.changePasswordCell = changePasswordCell;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // always left to the next step, so attachToParent true with a null parent throws on
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in a fixed order, base first and user_name last; if both base and user_name are
    // absent, the error names base.
    missingId: {
      id = R.id.base;
      ScrollView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.change_names;
      MaterialButton changeNames = ViewBindings.findChildViewById(rootView, id);
      if (changeNames == null) {
        break missingId;
      }

      id = R.id.change_names_cell;
      LinearLayout changeNamesCell = ViewBindings.findChildViewById(rootView, id);
      if (changeNamesCell == null) {
        break missingId;
      }

      id = R.id.change_password;
      MaterialButton changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.change_password_cell;
      LinearLayout changePasswordCell = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordCell == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast comes only after all ten lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityAccountInfoBinding((ConstraintLayout) rootView, base, changeNames,
          changeNamesCell, changePassword, changePasswordCell, progressBar, toolbar, toolbarTitle,
          userEmail, userName);
    }
    // getResourceName gives the full package:type/entry name, so a missing change_names yields a
    // message ending in id/change_names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
