/*
 * Builds the IStateProvider on each get by taking a CastleStateProvider from the injected Provider
 * and passing it through ProvidersModule.providesStateProvider. The factory keeps no instance
 * itself; it holds only the module and that Provider. create is a shortcut to the constructor.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.providers.CastleStateProvider;
import com.dorvira.idlesystem.logic.common.IStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Exposes CastleStateProvider as IStateProvider. get() passes on whatever castleStateProvider
 * returns, so both bindings share its scope.
 */
public final class ProvidersModule_ProvidesStateProviderFactory implements Factory<IStateProvider> {
  private final ProvidersModule module;

  private final Provider<CastleStateProvider> castleStateProvider;

  public ProvidersModule_ProvidesStateProviderFactory(ProvidersModule module,
      Provider<CastleStateProvider> castleStateProvider) {
    // Both asserts act only with assertions enabled. Without them, a null module or Provider
    // surfaces later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert castleStateProvider != null;
    this.castleStateProvider = castleStateProvider;
  }

  @Override
  public IStateProvider get() {
    // The Provider is asked again on every get, so the number of CastleStateProvider objects
    // depends on how that Provider is bound, not on this class.
    IStateProvider provided = module.providesStateProvider(castleStateProvider.get());
    // A null CastleStateProvider is rejected here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IStateProvider> create(ProvidersModule module,
      Provider<CastleStateProvider> castleStateProvider) {
    return new ProvidersModule_ProvidesStateProviderFactory(module, castleStateProvider);
  }
}
