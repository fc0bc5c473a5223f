/*
 * Supplies StoreNotificationUseCaseContract for injection. get() resolves a
 * NotificationsProviderContract, the type DIModule_ProvidesNotificationsProviderContractFactory
 * supplies, and passes it to DIModule.INSTANCE.providesStoreNotificationUseCase.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;
import com.belravex.android.v2.commons.data.usecases.notifications.StoreNotificationUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesStoreNotificationUseCaseFactory implements Factory<StoreNotificationUseCaseContract> {
  private final Provider<NotificationsProviderContract> notificationsProviderProvider;

  public DIModule_ProvidesStoreNotificationUseCaseFactory(
      Provider<NotificationsProviderContract> notificationsProviderProvider) {
    this.notificationsProviderProvider = notificationsProviderProvider;
  }

  @Override
  public StoreNotificationUseCaseContract get() {
    // The notifications provider is asked again on every call, and the module method runs again
    // too. Whether repeated calls share one object therefore depends on those two, not on this
    // factory.
    return providesStoreNotificationUseCase(notificationsProviderProvider.get());
  }

  public static DIModule_ProvidesStoreNotificationUseCaseFactory create(
      Provider<NotificationsProviderContract> notificationsProviderProvider) {
    return new DIModule_ProvidesStoreNotificationUseCaseFactory(notificationsProviderProvider);
  }

  public static StoreNotificationUseCaseContract providesStoreNotificationUseCase(
      NotificationsProviderContract notificationsProvider) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesStoreNotificationUseCase(notificationsProvider));
  }
}
