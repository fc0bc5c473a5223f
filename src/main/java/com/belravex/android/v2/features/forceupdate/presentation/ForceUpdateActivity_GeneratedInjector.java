/*
 * Declares the single method a component implements to inject this activity.
 */
package com.belravex.android.v2.features.forceupdate.presentation;

public interface ForceUpdateActivity_GeneratedInjector {
  void injectForceUpdateActivity(ForceUpdateActivity activity);
}
