/*
 * Creates GetNotificationsDefaultUseCase objects for Dagger, backed by a single
 * NotificationsProviderContract dependency.
 */
package com.belravex.android.v2.commons.data.usecases.notifications;

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNotificationsDefaultUseCase_Factory implements Factory<GetNotificationsDefaultUseCase> {
  private final Provider<NotificationsProviderContract> localProvider;

  public GetNotificationsDefaultUseCase_Factory(Provider<NotificationsProviderContract> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public GetNotificationsDefaultUseCase get() {
    // Each call pulls a NotificationsProviderContract from localProvider and constructs a fresh
    // use case through newInstance; whether successive use cases share one contract is decided by
    // the provider's binding, not here.
    return newInstance(localProvider.get());
  }

  public static GetNotificationsDefaultUseCase_Factory create(
      Provider<NotificationsProviderContract> localProvider) {
    return new GetNotificationsDefaultUseCase_Factory(localProvider);
  }

  /**
   * Direct construction path for callers already holding a resolved contract.
   */
  public static GetNotificationsDefaultUseCase newInstance(NotificationsProviderContract local) {
    return new GetNotificationsDefaultUseCase(local);
  }
}
