/*
 * Feeds ISharedPreferences into the Dagger graph: each get delegates to
 * CastleModule.providesSharedPreferences and returns what it gives. A null result throws a
 * NullPointerException, because the binding is not declared @Nullable. The static create is the
 * same as calling the constructor.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.common.ISharedPreferences;

import dagger.internal.Factory;

public final class CastleModule_ProvidesSharedPreferencesFactory implements Factory<ISharedPreferences> {
  private final CastleModule module;

  public CastleModule_ProvidesSharedPreferencesFactory(CastleModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ISharedPreferences get() {
    ISharedPreferences provided = module.providesSharedPreferences();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISharedPreferences> create(CastleModule module) {
    return new CastleModule_ProvidesSharedPreferencesFactory(module);
  }
}
