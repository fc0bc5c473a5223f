/*
 * Builds the home view model from fifteen dependencies: the application, a saved-state handle, and
 * thirteen use cases and providers for session, country, notification, customer, help-center and
 * currency data. Each dependency is held as a provider and resolved only when get() runs. get()
 * then passes the values by position to newInstance, the single place the constructor is called.
 * The public constructor and create only store the providers, so nothing is resolved at wiring
 * time. Adding or reordering a dependency needs the same change in the fields, both provider
 * parameter lists, get() and newInstance, because each passes arguments by position.
 */
package com.belravex.android.v2.features.home.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.providers.configuration.CurrencyLocalProviderContract;
import com.belravex.android.v2.commons.data.usecases.configuration.GetCurrencyConfigurationUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.GetBasicCustomerInfoUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerCartUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerEmarsysIDUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.RegisterUserWithSSOUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.notifications.GetNotificationsUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.notifications.RegisterNotificationsTokenUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.GetSessionUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeActivityViewModel_Factory implements Factory<HomeActivityViewModel> {
  /**
   * The application and the saved-state handle lead the argument list, matching the first two
   * constructor parameters.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The three session collaborators, clear, set and get, are passed in that order as arguments
   * three to five. A mix-up between providers of different types fails to compile, but the order
   * must still track the constructor.
   */
  private final Provider<ClearSessionUseCaseContract> clearSessionUseCaseProvider;

  private final Provider<SetSessionUseCaseContract> setSessionUseCaseProvider;

  private final Provider<GetSessionUseCaseContract> getSessionUseCaseProvider;

  /**
   * Country and notification lookups are arguments six and seven. The notification-token
   * registration provider comes later, after basic customer info.
   */
  private final Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider;

  private final Provider<GetNotificationsUseCaseContract> getNotificationsUseCaseProvider;

  /**
   * Basic customer info precedes the token registration provider, which is the ninth constructor
   * argument.
   */
  private final Provider<GetBasicCustomerInfoUseCaseContract> getBasicCustomerInfoUseCaseProvider;

  private final Provider<RegisterNotificationsTokenUseCaseContract> registerNotificationsTokenUseCaseProvider;

  /**
   * The single sign-on registration and help-center URL use cases are the tenth and eleventh
   * arguments.
   */
  private final Provider<RegisterUserWithSSOUseCaseContract> registerUserWithSSOUseCaseProvider;

  private final Provider<GetHelpCenterURLUseCaseContract> getHelpCenterURLUseCaseProvider;

  /**
   * The currency configuration use case and the local currency provider are separate dependencies,
   * kept side by side in this order.
   */
  private final Provider<GetCurrencyConfigurationUseCaseContract> getCurrencyConfigurationUseCaseProvider;

  private final Provider<CurrencyLocalProviderContract> currencyLocalProviderContractProvider;

  /**
   * Cart and the final customer use case close the list as arguments fourteen and fifteen.
   */
  private final Provider<GetCustomerCartUseCaseContract> getCustomerCartUseCaseProvider;

  private final Provider<GetCustomerEmarsysIDUseCaseContract> getCustomerEmarsysIDUseCaseProvider;

  /**
   * Stores the fifteen providers without calling any of them, so building the factory never
   * triggers the work behind a dependency.
   */
  public HomeActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ClearSessionUseCaseContract> clearSessionUseCaseProvider,
      Provider<SetSessionUseCaseContract> setSessionUseCaseProvider,
      Provider<GetSessionUseCaseContract> getSessionUseCaseProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<GetNotificationsUseCaseContract> getNotificationsUseCaseProvider,
      Provider<GetBasicCustomerInfoUseCaseContract> getBasicCustomerInfoUseCaseProvider,
      Provider<RegisterNotificationsTokenUseCaseContract> registerNotificationsTokenUseCaseProvider,
      Provider<RegisterUserWithSSOUseCaseContract> registerUserWithSSOUseCaseProvider,
      Provider<GetHelpCenterURLUseCaseContract> getHelpCenterURLUseCaseProvider,
      Provider<GetCurrencyConfigurationUseCaseContract> getCurrencyConfigurationUseCaseProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProviderContractProvider,
      Provider<GetCustomerCartUseCaseContract> getCustomerCartUseCaseProvider,
      Provider<GetCustomerEmarsysIDUseCaseContract> getCustomerEmarsysIDUseCaseProvider) {
    // Each provider reference is stored unchanged, with no wrapping or caching, so every get()
    // call reaches the original providers.
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.clearSessionUseCaseProvider = clearSessionUseCaseProvider;
    this.setSessionUseCaseProvider = setSessionUseCaseProvider;
    this.getSessionUseCaseProvider = getSessionUseCaseProvider;
    this.getSelectedCountryUseCaseProvider = getSelectedCountryUseCaseProvider;
    this.getNotificationsUseCaseProvider = getNotificationsUseCaseProvider;
    this.getBasicCustomerInfoUseCaseProvider = getBasicCustomerInfoUseCaseProvider;
    this.registerNotificationsTokenUseCaseProvider = registerNotificationsTokenUseCaseProvider;
    this.registerUserWithSSOUseCaseProvider = registerUserWithSSOUseCaseProvider;
    this.getHelpCenterURLUseCaseProvider = getHelpCenterURLUseCaseProvider;
    this.getCurrencyConfigurationUseCaseProvider = getCurrencyConfigurationUseCaseProvider;
    this.currencyLocalProviderContractProvider = currencyLocalProviderContractProvider;
    this.getCustomerCartUseCaseProvider = getCustomerCartUseCaseProvider;
    this.getCustomerEmarsysIDUseCaseProvider = getCustomerEmarsysIDUseCaseProvider;
  }

  /**
   * Resolves every provider at call time in field order, then constructs a new view model, so each
   * call gives a distinct instance. Whether a dependency object is reused across calls is decided
   * by its provider, not here.
   */
  @Override
  public HomeActivityViewModel get() {
    // If any provider throws, the exception propagates and no view model is built, because every
    // argument is evaluated before the constructor runs.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), clearSessionUseCaseProvider.get(), setSessionUseCaseProvider.get(), getSessionUseCaseProvider.get(), getSelectedCountryUseCaseProvider.get(), getNotificationsUseCaseProvider.get(), getBasicCustomerInfoUseCaseProvider.get(), registerNotificationsTokenUseCaseProvider.get(), registerUserWithSSOUseCaseProvider.get(), getHelpCenterURLUseCaseProvider.get(), getCurrencyConfigurationUseCaseProvider.get(), currencyLocalProviderContractProvider.get(), getCustomerCartUseCaseProvider.get(), getCustomerEmarsysIDUseCaseProvider.get());
  }

  /**
   * A static alternative to the constructor with the same parameter order. It does not check the
   * providers.
   */
  public static HomeActivityViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ClearSessionUseCaseContract> clearSessionUseCaseProvider,
      Provider<SetSessionUseCaseContract> setSessionUseCaseProvider,
      Provider<GetSessionUseCaseContract> getSessionUseCaseProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<GetNotificationsUseCaseContract> getNotificationsUseCaseProvider,
      Provider<GetBasicCustomerInfoUseCaseContract> getBasicCustomerInfoUseCaseProvider,
      Provider<RegisterNotificationsTokenUseCaseContract> registerNotificationsTokenUseCaseProvider,
      Provider<RegisterUserWithSSOUseCaseContract> registerUserWithSSOUseCaseProvider,
      Provider<GetHelpCenterURLUseCaseContract> getHelpCenterURLUseCaseProvider,
      Provider<GetCurrencyConfigurationUseCaseContract> getCurrencyConfigurationUseCaseProvider,
      Provider<CurrencyLocalProviderContract> currencyLocalProviderContractProvider,
      Provider<GetCustomerCartUseCaseContract> getCustomerCartUseCaseProvider,
      Provider<GetCustomerEmarsysIDUseCaseContract> getCustomerEmarsysIDUseCaseProvider) {
    return new HomeActivityViewModel_Factory(applicationProvider, savedStateHandleProvider, clearSessionUseCaseProvider, setSessionUseCaseProvider, getSessionUseCaseProvider, getSelectedCountryUseCaseProvider, getNotificationsUseCaseProvider, getBasicCustomerInfoUseCaseProvider, registerNotificationsTokenUseCaseProvider, registerUserWithSSOUseCaseProvider, getHelpCenterURLUseCaseProvider, getCurrencyConfigurationUseCaseProvider, currencyLocalProviderContractProvider, getCustomerCartUseCaseProvider, getCustomerEmarsysIDUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies, so callers that hold the instances can skip providers.
   * Parameter order mirrors get() exactly: the twelfth argument is the currency configuration use
   * case and the thirteenth the local currency provider.
   */
  public static HomeActivityViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, ClearSessionUseCaseContract clearSessionUseCase,
      SetSessionUseCaseContract setSessionUseCase, GetSessionUseCaseContract getSessionUseCase,
      GetSelectedCountryUseCaseContract getSelectedCountryUseCase,
      GetNotificationsUseCaseContract getNotificationsUseCase,
      GetBasicCustomerInfoUseCaseContract getBasicCustomerInfoUseCase,
      RegisterNotificationsTokenUseCaseContract registerNotificationsTokenUseCase,
      RegisterUserWithSSOUseCaseContract registerUserWithSSOUseCase,
      GetHelpCenterURLUseCaseContract getHelpCenterURLUseCase,
      GetCurrencyConfigurationUseCaseContract getCurrencyConfigurationUseCase,
      CurrencyLocalProviderContract currencyLocalProviderContract,
      GetCustomerCartUseCaseContract getCustomerCartUseCase,
      GetCustomerEmarsysIDUseCaseContract getCustomerEmarsysIDUseCase) {
    // This is the factory's sole constructor call for the view model, which must expose a
    // constructor with exactly these fifteen parameter types in this sequence.
    return new HomeActivityViewModel(application, savedStateHandle, clearSessionUseCase, setSessionUseCase, getSessionUseCase, getSelectedCountryUseCase, getNotificationsUseCase, getBasicCustomerInfoUseCase, registerNotificationsTokenUseCase, registerUserWithSSOUseCase, getHelpCenterURLUseCase, getCurrencyConfigurationUseCase, currencyLocalProviderContract, getCustomerCartUseCase, getCustomerEmarsysIDUseCase);
  }
}
