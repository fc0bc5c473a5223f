/*
 * Declares the single method a component implements to inject this activity.
 */
package com.belravex.android.v2.features.facebook;

public interface FacebookLoginActivity_GeneratedInjector {
  void injectFacebookLoginActivity(FacebookLoginActivity activity);
}
