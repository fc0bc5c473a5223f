/*
 * Declares the method a component implements to inject a LandingActivity.
 */
package com.belravex.android.v2.features.landing.presentation;

public interface LandingActivity_GeneratedInjector {
  void injectLandingActivity(LandingActivity landingActivity);
}
