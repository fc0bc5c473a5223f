/*
 * Constructs the force-update view model from an application, a saved-state handle and a
 * configuration use case, each held as a provider. get() resolves all three providers in
 * constructor order and hands the values to newInstance, the only place the constructor is called.
 * create only wraps the providers and calls none of them.
 */
package com.belravex.android.v2.features.forceupdate.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForceUpdateActivityViewModel_Factory implements Factory<ForceUpdateActivityViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider;

  public ForceUpdateActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getConfigurationUseCaseProvider = getConfigurationUseCaseProvider;
  }

  /**
   * Each call reads all three providers at that moment and returns a new view model, so the model
   * receives whatever each provider yields then.
   */
  @Override
  public ForceUpdateActivityViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getConfigurationUseCaseProvider.get());
  }

  public static ForceUpdateActivityViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider) {
    return new ForceUpdateActivityViewModel_Factory(applicationProvider, savedStateHandleProvider, getConfigurationUseCaseProvider);
  }

  /**
   * Argument order here must match the view model's constructor: application, then saved state,
   * then the configuration use case.
   */
  public static ForceUpdateActivityViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetConfigurationUseCaseContract getConfigurationUseCase) {
    return new ForceUpdateActivityViewModel(application, savedStateHandle, getConfigurationUseCase);
  }
}
