/*
 * Builds SelectCurrencyViewModel instances for Dagger from eight dependency providers. The
 * constructor and create only store the providers without resolving them. Each call to get
 * resolves every provider once, in field order, and hands the results to newInstance, which calls
 * the view model constructor. Nothing is cached, so every get yields a new view model; whether the
 * injected use cases are shared depends on how their own providers are bound.
 */
package com.belravex.android.v2.features.currency;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;
import com.belravex.android.v2.commons.data.usecases.configuration.GetCurrencyConfigurationUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.configuration.SetCurrencyConfigurationUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.GetSessionUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only providers and no view model, so one factory can serve any number of get calls.
 */
public final class SelectCurrencyViewModel_Factory implements Factory<SelectCurrencyViewModel> {
  /**
   * Each field holds a Provider rather than a resolved value, so dependency lookups happen when
   * get runs, not when the factory is wired.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider;

  private final Provider<GetSessionUseCaseContract> getSessionUseCaseProvider;

  private final Provider<GetCurrencyConfigurationUseCaseContract> getCurrencyConfigurationUseCaseProvider;

  private final Provider<SetCurrencyConfigurationUseCaseContract> setCurrencyConfigurationUseCaseProvider;

  private final Provider<CurrencyLocalProviderContract> currencyLocalProvider;

  private final Provider<GetHelpCenterURLUseCaseContract> getHelpCenterURLUseCaseProvider;

  /**
   * Stores the providers unchanged with no null check, so a null provider fails only when get
   * calls it.
   */
  public SelectCurrencyViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<GetSessionUseCaseContract> getSessionUseCaseProvider,
      Provider<GetCurrencyConfigurationUseCaseContract> getCurrencyConfigurationUseCaseProvider,
      Provider<SetCurrencyConfigurationUseCaseContract> setCurrencyConfigurationUseCaseProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider,
      Provider<GetHelpCenterURLUseCaseContract> getHelpCenterURLUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getSelectedCountryUseCaseProvider = getSelectedCountryUseCaseProvider;
    this.getSessionUseCaseProvider = getSessionUseCaseProvider;
    this.getCurrencyConfigurationUseCaseProvider = getCurrencyConfigurationUseCaseProvider;
    this.setCurrencyConfigurationUseCaseProvider = setCurrencyConfigurationUseCaseProvider;
    this.currencyLocalProvider = currencyLocalProvider;
    this.getHelpCenterURLUseCaseProvider = getHelpCenterURLUseCaseProvider;
  }

  @Override
  public SelectCurrencyViewModel get() {
    // Resolves the providers left to right in the exact parameter order of newInstance. All eight
    // parameter types differ, so a reordering here fails to compile instead of silently swapping
    // dependencies. If any provider throws, construction stops before the view model exists.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getSelectedCountryUseCaseProvider.get(), getSessionUseCaseProvider.get(), getCurrencyConfigurationUseCaseProvider.get(), setCurrencyConfigurationUseCaseProvider.get(), currencyLocalProvider.get(), getHelpCenterURLUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same eight providers in the same order.
   */
  public static SelectCurrencyViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<GetSessionUseCaseContract> getSessionUseCaseProvider,
      Provider<GetCurrencyConfigurationUseCaseContract> getCurrencyConfigurationUseCaseProvider,
      Provider<SetCurrencyConfigurationUseCaseContract> setCurrencyConfigurationUseCaseProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProvider,
      Provider<GetHelpCenterURLUseCaseContract> getHelpCenterURLUseCaseProvider) {
    return new SelectCurrencyViewModel_Factory(applicationProvider, savedStateHandleProvider, getSelectedCountryUseCaseProvider, getSessionUseCaseProvider, getCurrencyConfigurationUseCaseProvider, setCurrencyConfigurationUseCaseProvider, currencyLocalProvider, getHelpCenterURLUseCaseProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model directly without
   * providers. Because get also goes through here, construction happens in one place.
   */
  public static SelectCurrencyViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle,
      GetSelectedCountryUseCaseContract getSelectedCountryUseCase,
      GetSessionUseCaseContract getSessionUseCase,
      GetCurrencyConfigurationUseCaseContract getCurrencyConfigurationUseCase,
      SetCurrencyConfigurationUseCaseContract setCurrencyConfigurationUseCase,
      CurrencyLocalProviderContract currencyLocalProvider,
      GetHelpCenterURLUseCaseContract getHelpCenterURLUseCase) {
    return new SelectCurrencyViewModel(application, savedStateHandle, getSelectedCountryUseCase, getSessionUseCase, getCurrencyConfigurationUseCase, setCurrencyConfigurationUseCase, currencyLocalProvider, getHelpCenterURLUseCase);
  }
}
