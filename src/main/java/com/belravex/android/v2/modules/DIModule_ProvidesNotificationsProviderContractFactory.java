/*
 * Supplies NotificationsProviderContract for injection. Each get() takes an Android Context from
 * its provider and passes it to DIModule.INSTANCE.providesNotificationsProviderContract. The
 * result is the dependency type that the store-notification and update-notification use case
 * factories ask for.
 */
package com.belravex.android.v2.modules;

import android.content.Context;

import com.belravex.android.v2.commons.data.providers.notifications.NotificationsProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesNotificationsProviderContractFactory implements Factory<NotificationsProviderContract> {
  private final Provider<Context> contextProvider;

  public DIModule_ProvidesNotificationsProviderContractFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsProviderContract get() {
    // Nothing is cached here: every get() resolves the Context again and rebuilds the result
    // through the module method.
    return providesNotificationsProviderContract(contextProvider.get());
  }

  public static DIModule_ProvidesNotificationsProviderContractFactory create(
      Provider<Context> contextProvider) {
    return new DIModule_ProvidesNotificationsProviderContractFactory(contextProvider);
  }

  public static NotificationsProviderContract providesNotificationsProviderContract(
      Context context) {
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesNotificationsProviderContract(context));
  }
}
