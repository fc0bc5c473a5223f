/*
 * Binds the activity_change_country layout, whose root is a LinearLayout, to typed fields for its
 * three required children. inflate builds the view tree and passes it to bind, which looks up each
 * child by id and calls the private constructor only when all three exist. A missing child ends
 * bind with a NullPointerException naming its id.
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
 * Holds typed references to the views of activity_change_country: the toolbar and the confirm and
 * cancel buttons.
 */
public final class ActivityChangeCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelChangeCountry;

  @NonNull
  public final MaterialButton confirmChangeCountry;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, so each field holds a view already checked to be non-null.
   */
  private ActivityChangeCountryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelChangeCountry, @NonNull MaterialButton confirmChangeCountry,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cancelChangeCountry = cancelChangeCountry;
    this.confirmChangeCountry = confirmChangeCountry;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater never attaches; the view is added by hand
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order is cancel, confirm, toolbar; with both buttons missing, the error names
    // cancel_change_country because it is tried first.
    missingId: {
      id = R.id.cancel_change_country;
      MaterialButton cancelChangeCountry = ViewBindings.findChildViewById(rootView, id);
      if (cancelChangeCountry == null) {
        break missingId;
      }

      id = R.id.confirm_change_country;
      MaterialButton confirmChangeCountry = ViewBindings.findChildViewById(rootView, id);
      if (confirmChangeCountry == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found, so a wrong root
      // type surfaces as ClassCastException instead.
      return new ActivityChangeCountryBinding((LinearLayout) rootView, cancelChangeCountry,
          confirmChangeCountry, toolbar);
    }
    // For a missing toolbar the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
