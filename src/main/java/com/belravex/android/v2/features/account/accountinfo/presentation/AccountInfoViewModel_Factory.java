/*
 * Produces AccountInfoViewModel instances for Dagger from the Application, a SavedStateHandle and
 * a customer info use case. Providers are stored at construction and resolved only inside get(),
 * which forwards the resolved objects to newInstance, the one place the view model's constructor
 * is called.
 */
package com.belravex.android.v2.features.account.accountinfo.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerInfoUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfoViewModel_Factory implements Factory<AccountInfoViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Source of the customer info use case handed to the view model as its third constructor
   * argument.
   */
  private final Provider<GetCustomerInfoUseCaseContract> getCustomerInfoUseCaseProvider;

  public AccountInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCustomerInfoUseCaseContract> getCustomerInfoUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCustomerInfoUseCaseProvider = getCustomerInfoUseCaseProvider;
  }

  @Override
  public AccountInfoViewModel get() {
    // Every call builds a new view model from freshly resolved dependencies, reading the three
    // providers in application, saved state, use case order.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getCustomerInfoUseCaseProvider.get());
  }

  public static AccountInfoViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetCustomerInfoUseCaseContract> getCustomerInfoUseCaseProvider) {
    return new AccountInfoViewModel_Factory(applicationProvider, savedStateHandleProvider, getCustomerInfoUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies in the exact order of the constructor's parameters.
   */
  public static AccountInfoViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetCustomerInfoUseCaseContract getCustomerInfoUseCase) {
    return new AccountInfoViewModel(application, savedStateHandle, getCustomerInfoUseCase);
  }
}
