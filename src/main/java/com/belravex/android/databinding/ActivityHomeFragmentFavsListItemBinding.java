/*
 * Binds one row layout for a favourites entry: an image, description, price texts grouped in a
 * price container, and buttons to add to cart or remove the entry. The inflate overloads inflate
 * the row, optionally attach it, and pass the root to bind. bind verifies all eight required ids
 * in a fixed order before building the holder, so a row binding never has a missing field.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravex.android.R;

public final class ActivityHomeFragmentFavsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addToCart;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceDiscount;

  @NonNull
  public final TextView priceText;

  /**
   * Container for the price texts; the view with id price_view must be a LinearLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout priceView;

  /**
   * The view with id remove_from_list must be an AppCompatImageButton, not a plain button, or the
   * cast on assignment fails.
   */
  @NonNull
  public final AppCompatImageButton removeFromList;

  private ActivityHomeFragmentFavsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addToCart, @NonNull TextView description,
      @NonNull AppCompatImageView image, @NonNull TextView oldPriceText,
      @NonNull TextView priceDiscount, @NonNull TextView priceText, @NonNull LinearLayout priceView,
      @NonNull AppCompatImageButton removeFromList) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.description = description;
    this.image = image;
    this.oldPriceText = oldPriceText;
    this.priceDiscount = priceDiscount;
    this.priceText = priceText;
    this.priceView = priceView;
    this.removeFromList = removeFromList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFragmentFavsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets the inflater resolve the row root's layout
   * params from that parent while leaving the view detached.
   */
  @NonNull
  public static ActivityHomeFragmentFavsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the returned root is the row itself, never parent.
    View root = inflater.inflate(R.layout.activity_home_fragment_favs_list_item, parent, false);
    // Needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFragmentFavsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first absent id, in this order, is reported: with image and price_text both missing, the
    // message names image.
    missingId: {
      id = R.id.add_to_cart;
      AppCompatButton addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.old_price_text;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.price_discount;
      TextView priceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (priceDiscount == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_view;
      LinearLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.remove_from_list;
      AppCompatImageButton removeFromList = ViewBindings.findChildViewById(rootView, id);
      if (removeFromList == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return new ActivityHomeFragmentFavsListItemBinding((ConstraintLayout) rootView, addToCart,
          description, image, oldPriceText, priceDiscount, priceText, priceView, removeFromList);
    }
    // id holds the failed id; getResourceName throws Resources.NotFoundException if it does not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
