/*
 * Builds HomeViewModel instances for Dagger from an application provider and a SavedStateHandle
 * provider. The constructor stores the providers, and every get() call resolves them and passes
 * both through newInstance to the view model constructor. create() is the static wiring entry.
 */
package com.belravex.android.v2.features.home.presentation.fragments.home;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public HomeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HomeViewModel get() {
    // A new HomeViewModel comes out of each call, and the argument order follows the constructor.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HomeViewModel_Factory(applicationProvider, savedStateHandleProvider);
  }

  public static HomeViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle) {
    return new HomeViewModel(application, savedStateHandle);
  }
}
