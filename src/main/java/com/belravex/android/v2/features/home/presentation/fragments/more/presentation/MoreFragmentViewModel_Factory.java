/*
 * Builds MoreFragmentViewModel instances for Dagger from four stored providers. The constructor
 * only keeps the providers. Each get() call pulls one value from every provider and passes them,
 * in constructor order, to newInstance. The static create method is another way to build the
 * factory, and newInstance lets a caller that already holds the four dependencies build the view
 * model directly.
 */
package com.belravex.android.v2.features.home.presentation.fragments.more.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.customer.GetCustomerInfoUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.SetSessionUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreFragmentViewModel_Factory implements Factory<MoreFragmentViewModel> {
  /**
   * There is one provider per constructor argument. They are read only inside get(), so
   * dependencies are resolved when a view model is requested, not when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SetSessionUseCaseContract> setSessionUseCaseProvider;

  private final Provider<GetCustomerInfoUseCaseContract> getCustomerInfoUseCaseProvider;

  public MoreFragmentViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SetSessionUseCaseContract> setSessionUseCaseProvider,
      Provider<GetCustomerInfoUseCaseContract> getCustomerInfoUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.setSessionUseCaseProvider = setSessionUseCaseProvider;
    this.getCustomerInfoUseCaseProvider = getCustomerInfoUseCaseProvider;
  }

  @Override
  public MoreFragmentViewModel get() {
    // Every call builds a new view model, since nothing is cached here. Whether the dependencies
    // are shared between calls depends on how each provider is scoped.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), setSessionUseCaseProvider.get(), getCustomerInfoUseCaseProvider.get());
  }

  public static MoreFragmentViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SetSessionUseCaseContract> setSessionUseCaseProvider,
      Provider<GetCustomerInfoUseCaseContract> getCustomerInfoUseCaseProvider) {
    return new MoreFragmentViewModel_Factory(applicationProvider, savedStateHandleProvider, setSessionUseCaseProvider, getCustomerInfoUseCaseProvider);
  }

  public static MoreFragmentViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, SetSessionUseCaseContract setSessionUseCase,
      GetCustomerInfoUseCaseContract getCustomerInfoUseCase) {
    return new MoreFragmentViewModel(application, savedStateHandle, setSessionUseCase, getCustomerInfoUseCase);
  }
}
