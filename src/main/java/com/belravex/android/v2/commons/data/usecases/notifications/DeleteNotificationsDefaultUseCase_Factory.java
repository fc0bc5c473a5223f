/*
 * Builds DeleteNotificationsDefaultUseCase objects for Dagger from one injected
 * NotificationsProviderContract source.
 */
package com.belravex.android.v2.commons.data.usecases.notifications;

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteNotificationsDefaultUseCase_Factory implements Factory<DeleteNotificationsDefaultUseCase> {
  private final Provider<NotificationsProviderContract> localProvider;

  public DeleteNotificationsDefaultUseCase_Factory(Provider<NotificationsProviderContract> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public DeleteNotificationsDefaultUseCase get() {
    // Asks the stored provider for a NotificationsProviderContract on each call and passes it to
    // newInstance, so every get() yields a new use case, while whether the contract is shared
    // depends on how that provider is scoped.
    return newInstance(localProvider.get());
  }

  public static DeleteNotificationsDefaultUseCase_Factory create(
      Provider<NotificationsProviderContract> localProvider) {
    return new DeleteNotificationsDefaultUseCase_Factory(localProvider);
  }

  public static DeleteNotificationsDefaultUseCase newInstance(
      NotificationsProviderContract local) {
    return new DeleteNotificationsDefaultUseCase(local);
  }
}
