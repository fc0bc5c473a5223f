/*
 * Builds EmbeddedBrowserViewModel instances for Dagger from five dependency providers. The
 * providers are stored at construction. Each call to get resolves all five and passes them to
 * newInstance, producing a new view model every time.
 */
package com.belravex.android.v2.features.embeddedBrowser.presentation;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.customer.GetHelpCenterURLUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.GetSessionUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmbeddedBrowserViewModel_Factory implements Factory<EmbeddedBrowserViewModel> {
  /**
   * Providers are kept unresolved, so each get looks up its dependencies at call time.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetSessionUseCaseContract> getSessionUseCaseProvider;

  private final Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider;

  private final Provider<GetHelpCenterURLUseCaseContract> getHelpCenterURLUseCaseProvider;

  /**
   * The providers are not null-checked here; a null one fails only when get calls it.
   */
  public EmbeddedBrowserViewModel_Factory(Provider<Application> applicationProvider,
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
  public EmbeddedBrowserViewModel get() {
    // Argument order matches newInstance, with the session use case before the selected-country
    // one. This is the reverse of SelectCurrencyViewModel_Factory, but because the types are
    // distinct, a mismatch is a compile error.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getSessionUseCaseProvider.get(), getSelectedCountryUseCaseProvider.get(), getHelpCenterURLUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static EmbeddedBrowserViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSessionUseCaseContract> getSessionUseCaseProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<GetHelpCenterURLUseCaseContract> getHelpCenterURLUseCaseProvider) {
    return new EmbeddedBrowserViewModel_Factory(applicationProvider, savedStateHandleProvider, getSessionUseCaseProvider, getSelectedCountryUseCaseProvider, getHelpCenterURLUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, so it can be used without
   * any providers.
   */
  public static EmbeddedBrowserViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetSessionUseCaseContract getSessionUseCase,
      GetSelectedCountryUseCaseContract getSelectedCountryUseCase,
      GetHelpCenterURLUseCaseContract getHelpCenterURLUseCase) {
    return new EmbeddedBrowserViewModel(application, savedStateHandle, getSessionUseCase, getSelectedCountryUseCase, getHelpCenterURLUseCase);
  }
}
