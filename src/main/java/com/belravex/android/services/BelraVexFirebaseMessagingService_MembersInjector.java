/*
 * Performs field injection for BelraVexFirebaseMessagingService. It holds a provider for the use
 * case qualified "StoreNotificationUseCase". On each injectMembers call, it asks the provider for
 * an instance and writes it into the service's storeNotificationUseCase field.
 */
package com.belravex.android.services;

import com.belravex.android.v2.commons.data.usecases.notifications.StoreNotificationUseCaseContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class BelraVexFirebaseMessagingService_MembersInjector implements MembersInjector<BelraVexFirebaseMessagingService> {
  private final Provider<StoreNotificationUseCaseContract> storeNotificationUseCaseProvider;

  public BelraVexFirebaseMessagingService_MembersInjector(
      Provider<StoreNotificationUseCaseContract> storeNotificationUseCaseProvider) {
    this.storeNotificationUseCaseProvider = storeNotificationUseCaseProvider;
  }

  public static MembersInjector<BelraVexFirebaseMessagingService> create(
      Provider<StoreNotificationUseCaseContract> storeNotificationUseCaseProvider) {
    return new BelraVexFirebaseMessagingService_MembersInjector(storeNotificationUseCaseProvider);
  }

  @Override
  public void injectMembers(BelraVexFirebaseMessagingService instance) {
    // get() is called once per injection; whether it hands back a shared or a fresh instance
    // depends on the binding's scope.
    injectStoreNotificationUseCase(instance, storeNotificationUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.belravex.android.services.BelraVexFirebaseMessagingService.storeNotificationUseCase")
  @Named("StoreNotificationUseCase")
  public static void injectStoreNotificationUseCase(BelraVexFirebaseMessagingService instance,
      StoreNotificationUseCaseContract storeNotificationUseCase) {
    // This is a direct field write, so the field on the service must stay non-final and visible
    // from this package.
    instance.storeNotificationUseCase = storeNotificationUseCase;
  }
}
