/*
 * Supplies UpdateNotificationsUseCaseContract for injection. Each get() resolves a
 * NotificationsProviderContract and passes it to
 * DIModule.INSTANCE.providesUpdateNotificationsUseCase. It takes the same dependency type as the
 * store-notification factory, so both use cases are built on one notifications provider type.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;
import com.belravex.android.v2.commons.data.usecases.notifications.UpdateNotificationsUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesUpdateNotificationsUseCaseFactory implements Factory<UpdateNotificationsUseCaseContract> {
  private final Provider<NotificationsProviderContract> notificationsProviderProvider;

  public DIModule_ProvidesUpdateNotificationsUseCaseFactory(
      Provider<NotificationsProviderContract> notificationsProviderProvider) {
    this.notificationsProviderProvider = notificationsProviderProvider;
  }

  @Override
  public UpdateNotificationsUseCaseContract get() {
    return providesUpdateNotificationsUseCase(notificationsProviderProvider.get());
  }

  /**
   * Static helper equal to the constructor. The provider is stored, not called.
   */
  public static DIModule_ProvidesUpdateNotificationsUseCaseFactory create(
      Provider<NotificationsProviderContract> notificationsProviderProvider) {
    return new DIModule_ProvidesUpdateNotificationsUseCaseFactory(notificationsProviderProvider);
  }

  public static UpdateNotificationsUseCaseContract providesUpdateNotificationsUseCase(
      NotificationsProviderContract notificationsProvider) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesUpdateNotificationsUseCase(notificationsProvider));
  }
}
