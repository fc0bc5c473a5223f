/*
 * Builds CartFragmentViewModel instances for Dagger from an application provider and a
 * SavedStateHandle provider. The constructor only stores them. get() resolves both on each call
 * and hands them to newInstance, which calls the view model constructor, while create() wires the
 * providers.
 */
package com.belravex.android.v2.features.home.presentation.fragments.cart;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartFragmentViewModel_Factory implements Factory<CartFragmentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CartFragmentViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CartFragmentViewModel get() {
    // Each call produces a separate view model, and the argument order matches the constructor.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get());
  }

  public static CartFragmentViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CartFragmentViewModel_Factory(applicationProvider, savedStateHandleProvider);
  }

  public static CartFragmentViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle) {
    return new CartFragmentViewModel(application, savedStateHandle);
  }
}
