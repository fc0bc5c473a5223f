/*
 * Builds UpdateUserNamesViewModel instances from four providers: the Application, a
 * SavedStateHandle, and use cases that fetch and update basic customer info. The constructor or
 * create stores the providers. Each get call then asks every provider for a value and passes the
 * results, in a fixed order, to newInstance, which calls the view-model constructor. The factory
 * caches nothing, so each get returns a new view model.
 */
package com.belravex.android.v2.features.account.update.names.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.customer.GetBasicCustomerInfoUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.customer.UpdateBasicCustomerInfoUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserNamesViewModel_Factory implements Factory<UpdateUserNamesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetBasicCustomerInfoUseCaseContract> getBasicCustomerInfoUseCaseProvider;

  private final Provider<UpdateBasicCustomerInfoUseCaseContract> updateBasicCustomerInfoUseCaseProvider;

  public UpdateUserNamesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetBasicCustomerInfoUseCaseContract> getBasicCustomerInfoUseCaseProvider,
      Provider<UpdateBasicCustomerInfoUseCaseContract> updateBasicCustomerInfoUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getBasicCustomerInfoUseCaseProvider = getBasicCustomerInfoUseCaseProvider;
    this.updateBasicCustomerInfoUseCaseProvider = updateBasicCustomerInfoUseCaseProvider;
  }

  @Override
  public UpdateUserNamesViewModel get() {
    // The argument order must match the view-model constructor. Providers are resolved on every
    // call rather than when the factory is built, so a dependency only has to be available once a
    // view model is requested.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getBasicCustomerInfoUseCaseProvider.get(), updateBasicCustomerInfoUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the same four providers and performs no
   * resolution.
   */
  public static UpdateUserNamesViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetBasicCustomerInfoUseCaseContract> getBasicCustomerInfoUseCaseProvider,
      Provider<UpdateBasicCustomerInfoUseCaseContract> updateBasicCustomerInfoUseCaseProvider) {
    return new UpdateUserNamesViewModel_Factory(applicationProvider, savedStateHandleProvider, getBasicCustomerInfoUseCaseProvider, updateBasicCustomerInfoUseCaseProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, bypassing the
   * providers entirely.
   */
  public static UpdateUserNamesViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle,
      GetBasicCustomerInfoUseCaseContract getBasicCustomerInfoUseCase,
      UpdateBasicCustomerInfoUseCaseContract updateBasicCustomerInfoUseCase) {
    return new UpdateUserNamesViewModel(application, savedStateHandle, getBasicCustomerInfoUseCase, updateBasicCustomerInfoUseCase);
  }
}
