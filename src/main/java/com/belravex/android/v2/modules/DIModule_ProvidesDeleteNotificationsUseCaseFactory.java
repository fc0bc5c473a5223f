/*
 * Supplies a DeleteNotificationsUseCaseContract built on a NotificationsProviderContract. get()
 * resolves that provider and hands it to DIModule.INSTANCE, which does the actual construction.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;
import com.belravex.android.v2.commons.data.usecases.notifications.DeleteNotificationsUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesDeleteNotificationsUseCaseFactory implements Factory<DeleteNotificationsUseCaseContract> {
  /**
   * Yields the NotificationsProviderContract that the use case is built on; the
   * notifications-fetching and session-clearing factories also take this contract type.
   */
  private final Provider<NotificationsProviderContract> providerProvider;

  public DIModule_ProvidesDeleteNotificationsUseCaseFactory(
      Provider<NotificationsProviderContract> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public DeleteNotificationsUseCaseContract get() {
    return providesDeleteNotificationsUseCase(providerProvider.get());
  }

  public static DIModule_ProvidesDeleteNotificationsUseCaseFactory create(
      Provider<NotificationsProviderContract> providerProvider) {
    return new DIModule_ProvidesDeleteNotificationsUseCaseFactory(providerProvider);
  }

  public static DeleteNotificationsUseCaseContract providesDeleteNotificationsUseCase(
      NotificationsProviderContract provider) {
    // The module result passes through checkNotNullFromProvides, so a null return becomes a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesDeleteNotificationsUseCase(provider));
  }
}
