/*
 * Builds M1ViewModel instances for dependency injection. Each get() pulls an Application, a
 * SavedStateHandle and a notifications use case from the three providers, then passes them to the
 * constructor in that order. create() only wraps the providers and does not resolve them.
 * newInstance() is the direct path for callers that already hold the three values.
 */
package com.belravex.android.v1.activities.viewModel;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.notifications.GetNotificationsUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class M1ViewModel_Factory implements Factory<M1ViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetNotificationsUseCaseContract> getNotificationsUseCaseProvider;

  public M1ViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetNotificationsUseCaseContract> getNotificationsUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getNotificationsUseCaseProvider = getNotificationsUseCaseProvider;
  }

  /**
   * Queries every provider on each call, so two get() calls build two separate view models from
   * whatever instances the providers return.
   */
  @Override
  public M1ViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getNotificationsUseCaseProvider.get());
  }

  public static M1ViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetNotificationsUseCaseContract> getNotificationsUseCaseProvider) {
    return new M1ViewModel_Factory(applicationProvider, savedStateHandleProvider, getNotificationsUseCaseProvider);
  }

  public static M1ViewModel newInstance(Application application, SavedStateHandle savedStateHandle,
      GetNotificationsUseCaseContract getNotificationsUseCase) {
    return new M1ViewModel(application, savedStateHandle, getNotificationsUseCase);
  }
}
