/*
 * Supplies the key string from KeyModule.provide through one shared factory instance, which the
 * holder class creates the first time create is called.
 */
package com.belravex.android.v2.features.notifications.presentations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationsActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check cannot fail here, because provide returns a string literal.
    return Preconditions.checkNotNullFromProvides(NotificationsActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NotificationsActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
