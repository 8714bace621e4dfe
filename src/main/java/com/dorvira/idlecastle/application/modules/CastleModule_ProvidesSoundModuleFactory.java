/*
 * Wraps CastleModule.providesSoundModule as a Factory: get() fetches the IStateProvider and asks
 * the module for a new SoundModule.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.views.modules.SoundModule;
import com.dorvira.idlesystem.logic.common.IStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastleModule_ProvidesSoundModuleFactory implements Factory<SoundModule> {
  private final CastleModule module;
  private final Provider<IStateProvider> stateProvider;

  public CastleModule_ProvidesSoundModuleFactory(
      CastleModule module,
      Provider<IStateProvider> stateProvider) {
    assert module != null;
    this.module = module;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
  }

  @Override
  public SoundModule get() {
    // Each call creates another SoundModule, since nothing in this class keeps the first one.
    SoundModule provided = module.providesSoundModule(stateProvider.get());
    // Turns a null result into a NullPointerException because the binding is non-nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation method equivalent to calling the constructor.
   */
  public static Factory<SoundModule> create(
      CastleModule module,
      Provider<IStateProvider> stateProvider) {
    return new CastleModule_ProvidesSoundModuleFactory(module, stateProvider);
  }
}
