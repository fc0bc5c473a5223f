/*
 * Builds LandingActivityViewModel instances for Dagger from five providers: the application, a
 * saved state handle and three use-case contracts. The constructor only stores the providers.
 * get() resolves each of them at call time and forwards the values to newInstance, which calls the
 * view model's constructor. create is a static alternative to the constructor, and newInstance can
 * be called directly with dependencies that are already resolved.
 */
package com.belravex.android.v2.features.landing.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.SetSelectedCountryUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingActivityViewModel_Factory implements Factory<LandingActivityViewModel> {
  /**
   * The factory keeps providers rather than resolved values so that each get() requests instances
   * at that moment. It holds no other state.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SetSelectedCountryUseCaseContract> setSelectedCountryUseCaseProvider;

  private final Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider;

  private final Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider;

  public LandingActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SetSelectedCountryUseCaseContract> setSelectedCountryUseCaseProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.setSelectedCountryUseCaseProvider = setSelectedCountryUseCaseProvider;
    this.getSelectedCountryUseCaseProvider = getSelectedCountryUseCaseProvider;
    this.getConfigurationUseCaseProvider = getConfigurationUseCaseProvider;
  }

  @Override
  public LandingActivityViewModel get() {
    // Each get() resolves all five providers in a fixed order and builds a new view model. Nothing
    // is cached, so repeated calls return separate objects.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), setSelectedCountryUseCaseProvider.get(), getSelectedCountryUseCaseProvider.get(), getConfigurationUseCaseProvider.get());
  }

  public static LandingActivityViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SetSelectedCountryUseCaseContract> setSelectedCountryUseCaseProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider) {
    return new LandingActivityViewModel_Factory(applicationProvider, savedStateHandleProvider, setSelectedCountryUseCaseProvider, getSelectedCountryUseCaseProvider, getConfigurationUseCaseProvider);
  }

  public static LandingActivityViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, SetSelectedCountryUseCaseContract setSelectedCountryUseCase,
      GetSelectedCountryUseCaseContract getSelectedCountryUseCase,
      GetConfigurationUseCaseContract getConfigurationUseCase) {
    // This is a direct constructor call. Any change to the LandingActivityViewModel constructor
    // signature has to be mirrored here, in get() and in both factory entry points.
    return new LandingActivityViewModel(application, savedStateHandle, setSelectedCountryUseCase, getSelectedCountryUseCase, getConfigurationUseCase);
  }
}
