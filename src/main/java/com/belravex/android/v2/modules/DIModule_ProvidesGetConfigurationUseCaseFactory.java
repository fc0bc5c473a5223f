/*
 * Supplies a GetConfigurationUseCaseContract built from an Android Context, which is resolved on
 * each get() and passed to DIModule.INSTANCE.
 */
package com.belravex.android.v2.modules;

import android.content.Context;

import com.belravex.android.v2.commons.data.usecases.configuration.GetConfigurationUseCaseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DIModule_ProvidesGetConfigurationUseCaseFactory implements Factory<GetConfigurationUseCaseContract> {
  private final Provider<Context> contextProvider;

  public DIModule_ProvidesGetConfigurationUseCaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetConfigurationUseCaseContract get() {
    // Each call resolves the Context again and asks the module for a new use case; this class
    // keeps no instance between calls.
    return providesGetConfigurationUseCase(contextProvider.get());
  }

  public static DIModule_ProvidesGetConfigurationUseCaseFactory create(
      Provider<Context> contextProvider) {
    return new DIModule_ProvidesGetConfigurationUseCaseFactory(contextProvider);
  }

  public static GetConfigurationUseCaseContract providesGetConfigurationUseCase(Context context) {
    // A null from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DIModule.INSTANCE.providesGetConfigurationUseCase(context));
  }
}
