/*
 * Binds the error_container layout: a ConstraintLayout root with a title, a subtitle and a
 * try-again button. inflate produces the root and passes it to bind. bind treats the root as the
 * base and looks up the three children in order, throwing NullPointerException with the name of
 * the first one it cannot find.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravex.android.R;

/**
 * base and rootView are the same ConstraintLayout, so base adds no second view.
 */
public final class ErrorContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout base;

  /**
   * Declared as AppCompatTextView, so a view with this ID of an unrelated type makes the lookup in
   * bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView noConnectionTextViewSubtitle;

  @NonNull
  public final AppCompatTextView noConnectionTextViewTitle;

  @NonNull
  public final AppCompatButton tryAgainButton;

  private ErrorContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout base,
      @NonNull AppCompatTextView noConnectionTextViewSubtitle,
      @NonNull AppCompatTextView noConnectionTextViewTitle,
      @NonNull AppCompatButton tryAgainButton) {
    this.rootView = rootView;
    this.base = base;
    this.noConnectionTextViewSubtitle = noConnectionTextViewSubtitle;
    this.noConnectionTextViewTitle = noConnectionTextViewTitle;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves the root detached and makes the inflater return it; the parent, if given, only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.error_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The base is the root cast, not a lookup, so this step cannot break out; a root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout base = (ConstraintLayout) rootView;

      // The subtitle is looked up before the title, so a layout missing both reports
      // no_connection_text_view_subtitle.
      id = R.id.no_connection_text_view_subtitle;
      AppCompatTextView noConnectionTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionTextViewSubtitle == null) {
        break missingId;
      }

      id = R.id.no_connection_text_view_title;
      AppCompatTextView noConnectionTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionTextViewTitle == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      AppCompatButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      return new ErrorContainerBinding((ConstraintLayout) rootView, base,
          noConnectionTextViewSubtitle, noConnectionTextViewTitle, tryAgainButton);
    }
    // A missing retry button, for instance, is reported as
    // "com.belravex.android:id/try_again_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
