/*
 * Builds SplashActivityViewModel objects from six dependency providers. The constructor or create
 * stores the providers, and each get call draws one value from every provider and passes them to
 * newInstance, which calls the ViewModel constructor. A caller that already holds all six values
 * can use newInstance directly. Only the providers are kept and no result is cached, so every get
 * returns a new ViewModel.
 */
package com.belravex.android.v2.features.splash.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.notifications.StoreNotificationUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.SetSelectedCountryUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashActivityViewModel_Factory implements Factory<SplashActivityViewModel> {
  /**
   * The providers are stored rather than their values, so dependencies are resolved at each get
   * and not when the factory is made.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SetSelectedCountryUseCaseContract> setSelectedCountryUseCaseProvider;

  private final Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider;

  private final Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider;

  private final Provider<StoreNotificationUseCaseContract> storeNotificationUseCaseContractProvider;

  /**
   * The constructor does not check for null. A null provider shows up only as a
   * NullPointerException when get calls it.
   */
  public SplashActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SetSelectedCountryUseCaseContract> setSelectedCountryUseCaseProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider,
      Provider<StoreNotificationUseCaseContract> storeNotificationUseCaseContractProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.setSelectedCountryUseCaseProvider = setSelectedCountryUseCaseProvider;
    this.getSelectedCountryUseCaseProvider = getSelectedCountryUseCaseProvider;
    this.getConfigurationUseCaseProvider = getConfigurationUseCaseProvider;
    this.storeNotificationUseCaseContractProvider = storeNotificationUseCaseContractProvider;
  }

  @Override
  public SplashActivityViewModel get() {
    // Arguments are evaluated left to right, so the six providers are queried in constructor
    // order. An exception from any one of them stops the later calls and no ViewModel is built.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), setSelectedCountryUseCaseProvider.get(), getSelectedCountryUseCaseProvider.get(), getConfigurationUseCaseProvider.get(), storeNotificationUseCaseContractProvider.get());
  }

  public static SplashActivityViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SetSelectedCountryUseCaseContract> setSelectedCountryUseCaseProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<GetConfigurationUseCaseContract> getConfigurationUseCaseProvider,
      Provider<StoreNotificationUseCaseContract> storeNotificationUseCaseContractProvider) {
    // Equivalent to the public constructor, so its parameter order must stay aligned with the
    // constructor and with newInstance.
    return new SplashActivityViewModel_Factory(applicationProvider, savedStateHandleProvider, setSelectedCountryUseCaseProvider, getSelectedCountryUseCaseProvider, getConfigurationUseCaseProvider, storeNotificationUseCaseContractProvider);
  }

  public static SplashActivityViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle,
      SetSelectedCountryUseCaseContract setSelectedCountryUseCase,
      GetSelectedCountryUseCaseContract getSelectedCountryUseCase,
      GetConfigurationUseCaseContract getConfigurationUseCase,
      StoreNotificationUseCaseContract storeNotificationUseCase) {
    // The six parameters all have different types, so a reordering here fails to compile instead
    // of passing the wrong dependency.
    return new SplashActivityViewModel(application, savedStateHandle, setSelectedCountryUseCase, getSelectedCountryUseCase, getConfigurationUseCase, storeNotificationUseCase);
  }
}
