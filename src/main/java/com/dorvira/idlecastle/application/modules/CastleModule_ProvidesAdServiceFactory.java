/*
 * Dagger Factory for the AdService binding. get calls CastleModule.providesAdService anew each
 * time and returns its result. A null result becomes a NullPointerException because the binding is
 * not declared @Nullable. create only wraps the constructor.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.service.AdService;

import dagger.internal.Factory;

public final class CastleModule_ProvidesAdServiceFactory implements Factory<AdService> {
  private final CastleModule module;

  public CastleModule_ProvidesAdServiceFactory(CastleModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AdService get() {
    AdService provided = module.providesAdService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AdService> create(CastleModule module) {
    return new CastleModule_ProvidesAdServiceFactory(module);
  }
}
