/*
 * Gives typed access to one currency row: a text view and an image view named selected, under a
 * LinearLayout root. The two inflate overloads build the row and pass it to bind, which also works
 * on a row that already exists. bind resolves description before selected and fails at the first
 * one that is absent.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravex.android.R;

/**
 * Holds typed references to the views of activity_select_currency_list_item: the currency code and
 * the selection mark.
 */
public final class ActivitySelectCurrencyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Only a reference to the image view; this class holds no selection state of its own.
   */
  @NonNull
  public final AppCompatImageView selected;

  private ActivitySelectCurrencyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull AppCompatImageView selected) {
    this.rootView = rootView;
    this.description = description;
    this.selected = selected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCurrencyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCurrencyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_currency_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCurrencyListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.description;
      // Assigning id before each lookup keeps it pointing at the view being searched for, which
      // the error path relies on.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.selected;
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new ActivitySelectCurrencyListItemBinding((LinearLayout) rootView, description,
          selected);
    }
    // Example: a row layout missing selected gives a message ending with the selected ID's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
