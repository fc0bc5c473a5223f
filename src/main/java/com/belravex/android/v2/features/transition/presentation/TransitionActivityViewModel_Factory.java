/*
 * Builds TransitionActivityViewModel objects from three providers: get pulls one value from each
 * and passes them to newInstance, which calls the constructor. The create method does the same as
 * the constructor. Nothing is cached, so each get gives a new ViewModel.
 */
package com.belravex.android.v2.features.transition.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransitionActivityViewModel_Factory implements Factory<TransitionActivityViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider;

  public TransitionActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getConfigurationUseCaseProvider = getConfigurationUseCaseProvider;
  }

  @Override
  public TransitionActivityViewModel get() {
    // The providers are queried left to right in constructor order. If one throws, the later ones
    // are skipped and no ViewModel is made.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getConfigurationUseCaseProvider.get());
  }

  public static TransitionActivityViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider) {
    return new TransitionActivityViewModel_Factory(applicationProvider, savedStateHandleProvider, getConfigurationUseCaseProvider);
  }

  public static TransitionActivityViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetConfigurationUseCaseContract getConfigurationUseCase) {
    // All three parameter types differ, so mixing up the arguments here fails to compile.
    return new TransitionActivityViewModel(application, savedStateHandle, getConfigurationUseCase);
  }
}
