/*
 * Builds LogoutActivityViewModel instances from three stored providers: the application and two
 * use-case contracts. get() resolves all three on each call and passes them to newInstance, which
 * invokes the constructor. create offers a static way to build the factory.
 */
package com.belravex.android.v2.features.logout.presentation;

import android.app.Application;

import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutActivityViewModel_Factory implements Factory<LogoutActivityViewModel> {
  /**
   * No SavedStateHandle provider is held, so this view model gets no saved state through this
   * factory.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider;

  private final Provider<ClearSessionUseCaseContract> clearSessionUseCaseProvider;

  public LogoutActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<ClearSessionUseCaseContract> clearSessionUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.getSelectedCountryUseCaseProvider = getSelectedCountryUseCaseProvider;
    this.clearSessionUseCaseProvider = clearSessionUseCaseProvider;
  }

  @Override
  public LogoutActivityViewModel get() {
    // A new view model is built on every call, and the providers are resolved in the order of
    // newInstance's parameters.
    return newInstance(applicationProvider.get(), getSelectedCountryUseCaseProvider.get(), clearSessionUseCaseProvider.get());
  }

  public static LogoutActivityViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<ClearSessionUseCaseContract> clearSessionUseCaseProvider) {
    return new LogoutActivityViewModel_Factory(applicationProvider, getSelectedCountryUseCaseProvider, clearSessionUseCaseProvider);
  }

  public static LogoutActivityViewModel newInstance(Application application,
      GetSelectedCountryUseCaseContract getSelectedCountryUseCase,
      ClearSessionUseCaseContract clearSessionUseCase) {
    // This can be used without providers when the three dependencies are already in hand.
    return new LogoutActivityViewModel(application, getSelectedCountryUseCase, clearSessionUseCase);
  }
}
