/*
 * Builds CheckoutCartViewModel instances from five providers: the Application, a SavedStateHandle,
 * and use cases for the session, the selected country and the help-center URL. The constructor or
 * create stores the providers. Each get call resolves all five and passes them, in constructor
 * order, to newInstance, which builds a new view model. Because the factory holds only providers,
 * it is cheap to create.
 */
package com.belravex.android.v2.features.checkoutcart.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.GetSessionUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutCartViewModel_Factory implements Factory<CheckoutCartViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetSessionUseCaseContract> getSessionUseCaseProvider;

  private final Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider;

  private final Provider<GetHelpCenterURLUseCaseContract> getHelpCenterURLUseCaseProvider;

  public CheckoutCartViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSessionUseCaseContract> getSessionUseCaseProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<GetHelpCenterURLUseCaseContract> getHelpCenterURLUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getSessionUseCaseProvider = getSessionUseCaseProvider;
    this.getSelectedCountryUseCaseProvider = getSelectedCountryUseCaseProvider;
    this.getHelpCenterURLUseCaseProvider = getHelpCenterURLUseCaseProvider;
  }

  @Override
  public CheckoutCartViewModel get() {
    // The five values are fetched in the order newInstance declares them. Reordering the arguments
    // would pass the wrong object only where the types coincide; elsewhere it would fail to
    // compile.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getSessionUseCaseProvider.get(), getSelectedCountryUseCaseProvider.get(), getHelpCenterURLUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor; it wraps the five providers without resolving any of
   * them.
   */
  public static CheckoutCartViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSessionUseCaseContract> getSessionUseCaseProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<GetHelpCenterURLUseCaseContract> getHelpCenterURLUseCaseProvider) {
    return new CheckoutCartViewModel_Factory(applicationProvider, savedStateHandleProvider, getSessionUseCaseProvider, getSelectedCountryUseCaseProvider, getHelpCenterURLUseCaseProvider);
  }

  /**
   * Builds the view model directly from ready dependencies. This is the same constructor call that
   * get uses after it resolves the providers.
   */
  public static CheckoutCartViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetSessionUseCaseContract getSessionUseCase,
      GetSelectedCountryUseCaseContract getSelectedCountryUseCase,
      GetHelpCenterURLUseCaseContract getHelpCenterURLUseCase) {
    return new CheckoutCartViewModel(application, savedStateHandle, getSessionUseCase, getSelectedCountryUseCase, getHelpCenterURLUseCase);
  }
}
