/*
 * Declares the single method a component implements to inject the home activity.
 */
package com.belravex.android.v2.features.home.presentation;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity activity);
}
