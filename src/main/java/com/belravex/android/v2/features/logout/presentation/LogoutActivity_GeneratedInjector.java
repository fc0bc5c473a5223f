/*
 * Declares the method a component implements to inject a LogoutActivity.
 */
package com.belravex.android.v2.features.logout.presentation;

public interface LogoutActivity_GeneratedInjector {
  void injectLogoutActivity(LogoutActivity logoutActivity);
}
