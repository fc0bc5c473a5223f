/*
 * Declares one method that injects members into a SplashActivity.
 */
package com.belravex.android.v2.features.splash.presentation;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
