/*
 * Declares the single method through which the dependency graph fills the injected members of an
 * UpdateUserNamesActivity instance.
 */
package com.belravex.android.v2.features.account.update.names.presentation;

// Injector interface for com.belravex.android.v2.features.account.update.names.presentation.UpdateUserNamesActivity
public interface UpdateUserNamesActivity_GeneratedInjector {
  void injectUpdateUserNamesActivity(UpdateUserNamesActivity arg0);
}
