/*
 * Supplies a GetNotificationsUseCaseContract built on a NotificationsProviderContract, which is
 * resolved in get() and passed to DIModule.INSTANCE through the static helper.
 */
package com.belravex.android.v2.modules;

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;
import com.belravex.android.v2.commons.data.usecases.notifications.GetNotificationsUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesGetNotificationsUseCaseFactory implements Factory<GetNotificationsUseCaseContract> {
  /**
   * Source of the notifications provider; the delete-notifications and session-clearing factories
   * take the same contract type.
   */
  private final Provider<NotificationsProviderContract> providerProvider;

  public DIModule_ProvidesGetNotificationsUseCaseFactory(
      Provider<NotificationsProviderContract> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public GetNotificationsUseCaseContract get() {
    // Each call resolves the provider again and builds a new use case; no instance is kept here.
    return providesGetNotificationsUseCase(providerProvider.get());
  }

  public static DIModule_ProvidesGetNotificationsUseCaseFactory create(
      Provider<NotificationsProviderContract> providerProvider) {
    return new DIModule_ProvidesGetNotificationsUseCaseFactory(providerProvider);
  }

  public static GetNotificationsUseCaseContract providesGetNotificationsUseCase(
      NotificationsProviderContract provider) {
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesGetNotificationsUseCase(provider));
  }
}
