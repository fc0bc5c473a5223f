/*
 * Builds AccountFragmentViewModel instances for Dagger from four providers: the application, the
 * SavedStateHandle, a session-setting use case and a customer-info use case. The constructor only
 * stores the providers. Each get() call then asks every provider for a value and passes the values
 * through newInstance to the view model constructor. create() is the static entry used to wire the
 * providers, and newInstance() builds the view model directly from ready values.
 */
package com.belravex.android.v2.features.home.presentation.fragments.account;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerInfoUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountFragmentViewModel_Factory implements Factory<AccountFragmentViewModel> {
  /**
   * Held as a provider rather than a value, so the lookup happens only when get() runs, not when
   * the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SetSessionUseCaseContract> setSessionUseCaseProvider;

  private final Provider<GetCustomerInfoUseCaseContract> getCustomerInfoUseCaseProvider;

  public AccountFragmentViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SetSessionUseCaseContract> setSessionUseCaseProvider,
      Provider<GetCustomerInfoUseCaseContract> getCustomerInfoUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.setSessionUseCaseProvider = setSessionUseCaseProvider;
    this.getCustomerInfoUseCaseProvider = getCustomerInfoUseCaseProvider;
  }

  @Override
  public AccountFragmentViewModel get() {
    // Providers are queried in constructor-parameter order on every call, so each call yields a
    // new view model; whether the arguments themselves are shared depends on how each provider is
    // bound.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), setSessionUseCaseProvider.get(), getCustomerInfoUseCaseProvider.get());
  }

  public static AccountFragmentViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SetSessionUseCaseContract> setSessionUseCaseProvider,
      Provider<GetCustomerInfoUseCaseContract> getCustomerInfoUseCaseProvider) {
    return new AccountFragmentViewModel_Factory(applicationProvider, savedStateHandleProvider, setSessionUseCaseProvider, getCustomerInfoUseCaseProvider);
  }

  /**
   * Argument order must match the AccountFragmentViewModel constructor exactly, so a change to
   * that constructor needs the same change here.
   */
  public static AccountFragmentViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, SetSessionUseCaseContract setSessionUseCase,
      GetCustomerInfoUseCaseContract getCustomerInfoUseCase) {
    return new AccountFragmentViewModel(application, savedStateHandle, setSessionUseCase, getCustomerInfoUseCase);
  }
}
