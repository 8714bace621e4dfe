/*
 * Hands out the ICurrentActivityProvider that CastleModule.providesCurrentActivityProvider
 * returns, asking the module again on every get. A null return is refused with a
 * NullPointerException.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;

import dagger.internal.Factory;

public final class CastleModule_ProvidesCurrentActivityProviderFactory implements Factory<ICurrentActivityProvider> {
  private final CastleModule module;

  public CastleModule_ProvidesCurrentActivityProviderFactory(CastleModule module) {
    // Checked only when assertions are enabled; otherwise a null module shows up as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ICurrentActivityProvider get() {
    ICurrentActivityProvider provided = module.providesCurrentActivityProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ICurrentActivityProvider> create(CastleModule module) {
    return new CastleModule_ProvidesCurrentActivityProviderFactory(module);
  }
}
