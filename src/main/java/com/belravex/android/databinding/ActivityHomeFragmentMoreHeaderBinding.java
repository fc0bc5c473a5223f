/*
 * Binds activity_home_fragment_more_header, a LinearLayout root with four required children, to
 * typed fields. It is used on its own through inflate and also from
 * ActivityHomeFragmentMoreBinding.bind, which hands it the included header view. In both cases
 * bind checks hello_user, logout_section, open_my_account and register in that order and throws a
 * NullPointerException naming the first missing one.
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
 * Holds typed references to the views of activity_home_fragment_more_header: the greeting and the
 * login and sign-up buttons.
 */
public final class ActivityHomeFragmentMoreHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton helloUser;

  @NonNull
  public final LinearLayout logoutSection;

  @NonNull
  public final MaterialButton openMyAccount;

  @NonNull
  public final MaterialButton register;

  /**
   * Private; bind is the sole caller, so each field holds a view already checked for null.
   */
  private ActivityHomeFragmentMoreHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton helloUser, @NonNull LinearLayout logoutSection,
      @NonNull MaterialButton openMyAccount, @NonNull MaterialButton register) {
    this.rootView = rootView;
    this.helloUser = helloUser;
    this.logoutSection = logoutSection;
    this.openMyAccount = openMyAccount;
    this.register = register;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFragmentMoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFragmentMoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_home_fragment_more_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFragmentMoreHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hello_user;
      MaterialButton helloUser = ViewBindings.findChildViewById(rootView, id);
      if (helloUser == null) {
        break missingId;
      }

      id = R.id.logout_section;
      LinearLayout logoutSection = ViewBindings.findChildViewById(rootView, id);
      if (logoutSection == null) {
        break missingId;
      }

      id = R.id.open_my_account;
      MaterialButton openMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (openMyAccount == null) {
        break missingId;
      }

      id = R.id.register;
      MaterialButton register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      // When reached through the enclosing binding, rootView is the included header view, so that
      // view must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityHomeFragmentMoreHeaderBinding((LinearLayout) rootView, helloUser,
          logoutSection, openMyAccount, register);
    }
    // The name is resolved through the root's own resources, so in the nested case a missing
    // register yields a message ending in id/register, not id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
