/*
 * Builds NotificationsActivityViewModel objects from five dependency providers. The constructor or
 * create stores the providers, and each get call pulls one value from every provider and hands
 * them to newInstance, which calls the ViewModel constructor. A caller that already holds the five
 * values can use newInstance on its own. The factory keeps no state besides the providers and
 * caches nothing, so two get calls yield two separate ViewModels.
 */
package com.belravex.android.v2.features.notifications.presentations;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.belravex.android.v2.commons.data.usecases.notifications.DeleteNotificationsUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.notifications.GetNotificationsUseCaseContract;
import com.belravex.android.v2.commons.data.usecases.notifications.UpdateNotificationsUseCaseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsActivityViewModel_Factory implements Factory<NotificationsActivityViewModel> {
  /**
   * The providers are stored, not their values, so each dependency is resolved when get runs
   * rather than when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetNotificationsUseCaseContract> getNotificationsUseCaseProvider;

  private final Provider<UpdateNotificationsUseCaseContract> updateNotificationsUseCaseProvider;

  private final Provider<DeleteNotificationsUseCaseContract> deleteNotificationsUseCaseProvider;

  public NotificationsActivityViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetNotificationsUseCaseContract> getNotificationsUseCaseProvider,
      Provider<UpdateNotificationsUseCaseContract> updateNotificationsUseCaseProvider,
      Provider<DeleteNotificationsUseCaseContract> deleteNotificationsUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getNotificationsUseCaseProvider = getNotificationsUseCaseProvider;
    this.updateNotificationsUseCaseProvider = updateNotificationsUseCaseProvider;
    this.deleteNotificationsUseCaseProvider = deleteNotificationsUseCaseProvider;
  }

  @Override
  public NotificationsActivityViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in the
    // constructor's parameter order. If one throws, the later ones are not called and no ViewModel
    // is made.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), getNotificationsUseCaseProvider.get(), updateNotificationsUseCaseProvider.get(), deleteNotificationsUseCaseProvider.get());
  }

  public static NotificationsActivityViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetNotificationsUseCaseContract> getNotificationsUseCaseProvider,
      Provider<UpdateNotificationsUseCaseContract> updateNotificationsUseCaseProvider,
      Provider<DeleteNotificationsUseCaseContract> deleteNotificationsUseCaseProvider) {
    // Does the same as calling the constructor, so its parameter order must stay in step with the
    // constructor and with newInstance.
    return new NotificationsActivityViewModel_Factory(applicationProvider, savedStateHandleProvider, getNotificationsUseCaseProvider, updateNotificationsUseCaseProvider, deleteNotificationsUseCaseProvider);
  }

  public static NotificationsActivityViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetNotificationsUseCaseContract getNotificationsUseCase,
      UpdateNotificationsUseCaseContract updateNotificationsUseCase,
      DeleteNotificationsUseCaseContract deleteNotificationsUseCase) {
    // Every parameter has a distinct type, so passing them in the wrong order fails to compile
    // instead of wiring the wrong dependency.
    return new NotificationsActivityViewModel(application, savedStateHandle, getNotificationsUseCase, updateNotificationsUseCase, deleteNotificationsUseCase);
  }
}
