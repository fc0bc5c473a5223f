/*
 * Builds ChangeCountryActivityViewModel instances from four providers: the Application, a use case
 * that reads the selected country, and use cases that clear the selected country and the session.
 * The constructor or create stores the providers. Each get call asks every provider for a value
 * and hands the results, in constructor order, to newInstance. Nothing is cached, so repeated get
 * calls yield separate view models.
 */
package com.belravex.android.v2.features.changecountry.presentation;

import android.app.Application;

import com.belravex.android.v2.commons.data.usecases.selectedcountry.ClearSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.selectedcountry.GetSelectedCountryUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.session.ClearSessionUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeCountryActivityViewModel_Factory implements Factory<ChangeCountryActivityViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider;

  private final Provider<ClearSelectedCountryUseCaseContract> clearSelectedCountryUseCaseProvider;

  private final Provider<ClearSessionUseCaseContract> clearSessionUseCaseProvider;

  public ChangeCountryActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<ClearSelectedCountryUseCaseContract> clearSelectedCountryUseCaseProvider,
      Provider<ClearSessionUseCaseContract> clearSessionUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.getSelectedCountryUseCaseProvider = getSelectedCountryUseCaseProvider;
    this.clearSelectedCountryUseCaseProvider = clearSelectedCountryUseCaseProvider;
    this.clearSessionUseCaseProvider = clearSessionUseCaseProvider;
  }

  @Override
  public ChangeCountryActivityViewModel get() {
    // Providers are queried here rather than in the constructor, so each view model receives
    // whatever its providers return at request time. The argument order must follow newInstance's
    // parameters exactly.
    return newInstance(applicationProvider.get(), getSelectedCountryUseCaseProvider.get(), clearSelectedCountryUseCaseProvider.get(), clearSessionUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only stores the four providers.
   */
  public static ChangeCountryActivityViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<GetSelectedCountryUseCaseContract> getSelectedCountryUseCaseProvider,
      Provider<ClearSelectedCountryUseCaseContract> clearSelectedCountryUseCaseProvider,
      Provider<ClearSessionUseCaseContract> clearSessionUseCaseProvider) {
    return new ChangeCountryActivityViewModel_Factory(applicationProvider, getSelectedCountryUseCaseProvider, clearSelectedCountryUseCaseProvider, clearSessionUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold all four dependencies; no provider is
   * consulted.
   */
  public static ChangeCountryActivityViewModel newInstance(Application application,
      GetSelectedCountryUseCaseContract getSelectedCountryUseCase,
      ClearSelectedCountryUseCaseContract clearSelectedCountryUseCase,
      ClearSessionUseCaseContract clearSessionUseCase) {
    return new ChangeCountryActivityViewModel(application, getSelectedCountryUseCase, clearSelectedCountryUseCase, clearSessionUseCase);
  }
}
