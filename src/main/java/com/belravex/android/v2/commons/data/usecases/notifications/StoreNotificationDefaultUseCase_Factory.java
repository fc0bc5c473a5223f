/*
 * Provides StoreNotificationDefaultUseCase instances to Dagger from a
 * NotificationsProviderContract held behind a Provider.
 */
package com.belravex.android.v2.commons.data.usecases.notifications;

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreNotificationDefaultUseCase_Factory implements Factory<StoreNotificationDefaultUseCase> {
  private final Provider<NotificationsProviderContract> localProvider;

  public StoreNotificationDefaultUseCase_Factory(
      Provider<NotificationsProviderContract> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public StoreNotificationDefaultUseCase get() {
    // Reads localProvider here, not in the constructor, so the contract is obtained only when a
    // use case is requested; each call returns a new use case.
    return newInstance(localProvider.get());
  }

  public static StoreNotificationDefaultUseCase_Factory create(
      Provider<NotificationsProviderContract> localProvider) {
    return new StoreNotificationDefaultUseCase_Factory(localProvider);
  }

  /**
   * Static path used when the contract is already in hand.
   */
  public static StoreNotificationDefaultUseCase newInstance(
      NotificationsProviderContract local) {
    return new StoreNotificationDefaultUseCase(local);
  }
}
