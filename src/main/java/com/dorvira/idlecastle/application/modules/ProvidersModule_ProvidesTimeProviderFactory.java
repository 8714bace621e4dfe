/*
 * Dagger Factory for the ITimeProvider binding. get calls ProvidersModule.providesTimeProvider
 * each time and returns the result, throwing a NullPointerException on null because the provider
 * method is not @Nullable.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.common.ITimeProvider;

import dagger.internal.Factory;

public final class ProvidersModule_ProvidesTimeProviderFactory implements Factory<ITimeProvider> {
  private final ProvidersModule module;

  public ProvidersModule_ProvidesTimeProviderFactory(ProvidersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ITimeProvider get() {
    ITimeProvider provided = module.providesTimeProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ITimeProvider> create(ProvidersModule module) {
    return new ProvidersModule_ProvidesTimeProviderFactory(module);
  }
}
