/*
 * Builds the login view model from an application and a saved-state handle, each held as a
 * provider since construction. get() resolves both providers and passes them to newInstance, so
 * callers may also use the static create and newInstance paths without going through get().
 */
package com.belravex.android.v2.features.facebook;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookLoginViewModel_Factory implements Factory<FacebookLoginViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FacebookLoginViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Reads both providers on every call and constructs a fresh view model, so two calls give two
   * distinct instances.
   */
  @Override
  public FacebookLoginViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get());
  }

  public static FacebookLoginViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FacebookLoginViewModel_Factory(applicationProvider, savedStateHandleProvider);
  }

  public static FacebookLoginViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle) {
    return new FacebookLoginViewModel(application, savedStateHandle);
  }
}
