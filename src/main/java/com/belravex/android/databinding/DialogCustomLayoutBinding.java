/*
 * Wraps the dialog_custom_layout view, whose root is itself an EditText, in a binding. inflate
 * inflates the layout and passes it to bind, which does no child lookups and uses the root as the
 * single input field.
 */
package com.belravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belravex.android.R;

public final class DialogCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText editTextInput;

  private DialogCustomLayoutBinding(@NonNull EditText rootView, @NonNull EditText editTextInput) {
    this.rootView = rootView;
    this.editTextInput = editTextInput;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; casting null alone would not throw and
    // would yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // editTextInput and rootView are the same EditText; a root of any other type throws
    // ClassCastException here.
    EditText editTextInput = (EditText) rootView;

    return new DialogCustomLayoutBinding((EditText) rootView, editTextInput);
  }
}
