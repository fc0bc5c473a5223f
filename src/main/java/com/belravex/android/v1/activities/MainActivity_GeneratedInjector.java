/*
 * Declares the single method through which a MainActivity instance receives its injected
 * dependencies.
 */
package com.belravex.android.v1.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
