/*
 * Supplies CastleResourceManager to the Dagger graph by calling
 * CastleModule.providesCastleResourceManager on every get. It keeps no instance of its own, so any
 * single-instance behaviour has to come from the module or an outer scope. A null from the module
 * ends in a NullPointerException.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.utils.CastleResourceManager;

import dagger.internal.Factory;

public final class CastleModule_ProvidesCastleResourceManagerFactory implements Factory<CastleResourceManager> {
  private final CastleModule module;

  public CastleModule_ProvidesCastleResourceManagerFactory(CastleModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CastleResourceManager get() {
    CastleResourceManager provided = module.providesCastleResourceManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CastleResourceManager> create(CastleModule module) {
    return new CastleModule_ProvidesCastleResourceManagerFactory(module);
  }
}
