/*
 * Supplies UpdateNotificationsDefaultUseCase objects to Dagger from one
 * NotificationsProviderContract.
 */
package com.belravex.android.v2.commons.data.usecases.notifications;

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateNotificationsDefaultUseCase_Factory implements Factory<UpdateNotificationsDefaultUseCase> {
  private final Provider<NotificationsProviderContract> localProvider;

  public UpdateNotificationsDefaultUseCase_Factory(
      Provider<NotificationsProviderContract> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public UpdateNotificationsDefaultUseCase get() {
    // Every call resolves localProvider and constructs a new use case, so two get() calls never
    // return the same use case object; sharing of the contract itself depends on the provider's
    // scope.
    return newInstance(localProvider.get());
  }

  /**
   * Static entry that wraps the provider without resolving it.
   */
  public static UpdateNotificationsDefaultUseCase_Factory create(
      Provider<NotificationsProviderContract> localProvider) {
    return new UpdateNotificationsDefaultUseCase_Factory(localProvider);
  }

  public static UpdateNotificationsDefaultUseCase newInstance(
      NotificationsProviderContract local) {
    return new UpdateNotificationsDefaultUseCase(local);
  }
}
