/*
 * Binds the splash activity's logo field from R.id.logo in the given view, throwing if the view is
 * absent or not an AppCompatImageView; unbind has nothing to release.
 */
package com.belravex.android.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravex.android.R;

public class BelraVexSplashActivity_ViewBinding implements Unbinder {
  public BelraVexSplashActivity_ViewBinding(BelraVexSplashActivity target, View source) {
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
