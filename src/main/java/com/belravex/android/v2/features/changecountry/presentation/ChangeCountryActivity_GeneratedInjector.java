/*
 * Declares the single method used to inject the dependencies of a ChangeCountryActivity instance.
 */
package com.belravex.android.v2.features.changecountry.presentation;

// Injector interface for com.belravex.android.v2.features.changecountry.presentation.ChangeCountryActivity
public interface ChangeCountryActivity_GeneratedInjector {
  void injectChangeCountryActivity(ChangeCountryActivity arg0);
}
