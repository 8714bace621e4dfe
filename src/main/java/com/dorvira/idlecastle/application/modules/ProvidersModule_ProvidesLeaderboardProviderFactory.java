/*
 * Supplies ILeaderboardProvider by calling ProvidersModule.providesLeaderboardProvider every time
 * get is invoked. Nothing is stored between calls, so whether callers share one provider depends
 * on the module and its scope. A null return throws a NullPointerException.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;

import dagger.internal.Factory;

public final class ProvidersModule_ProvidesLeaderboardProviderFactory implements Factory<ILeaderboardProvider> {
  private final ProvidersModule module;

  public ProvidersModule_ProvidesLeaderboardProviderFactory(ProvidersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ILeaderboardProvider get() {
    ILeaderboardProvider provided = module.providesLeaderboardProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ILeaderboardProvider> create(ProvidersModule module) {
    return new ProvidersModule_ProvidesLeaderboardProviderFactory(module);
  }
}
