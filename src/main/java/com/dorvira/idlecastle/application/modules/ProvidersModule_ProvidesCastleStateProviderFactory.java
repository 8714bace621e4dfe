/*
 * Supplies a CastleStateProvider by resolving shared preferences and saving logic, then passing
 * them to ProvidersModule.providesCastleStateProvider. A null result is rejected.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.providers.CastleStateProvider;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesCastleStateProviderFactory implements Factory<CastleStateProvider> {
  private final ProvidersModule module;

  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  private final Provider<ISavingLogic> savingLogicProvider;

  public ProvidersModule_ProvidesCastleStateProviderFactory(ProvidersModule module,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ISavingLogic> savingLogicProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert savingLogicProvider != null;
    this.savingLogicProvider = savingLogicProvider;
  }

  @Override
  public CastleStateProvider get() {
    // Both dependencies are resolved before the module is called, preferences first. The module
    // method builds a new CastleStateProvider on each call, so this get does not cache. Sharing
    // one instance relies on the singleton scope applied outside this class.
    CastleStateProvider provided =
        module.providesCastleStateProvider(
            sharedPreferencesProvider.get(),
            savingLogicProvider.get());
    // Rejects null so the error is reported for this binding.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Takes the same arguments as the constructor and returns the factory through its interface
   * type.
   */
  public static Factory<CastleStateProvider> create(ProvidersModule module,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ISavingLogic> savingLogicProvider) {
    return new ProvidersModule_ProvidesCastleStateProviderFactory(module, sharedPreferencesProvider,
        savingLogicProvider);
  }
}
