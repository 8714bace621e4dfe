/*
 * Fills soundModule, stateProvider and castleExpansionLogic on a SettingsFragment after running
 * the BaseFragment injector on it. The constructor and create only keep the four collaborators,
 * and every injectMembers call fetches a value from each provider. The field named stateProvider
 * holds the Provider itself, and its get result is what lands in the fragment's stateProvider
 * field.
 */
package com.dorvira.idlecastle.views.fragments;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.views.modules.SoundModule;
import com.dorvira.idlesystem.logic.common.IStateProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SoundModule> soundModuleProvider;
  private final Provider<IStateProvider> stateProvider;
  private final Provider<CastleExpansionLogic> castleExpansionLogicProvider;

  public SettingsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SoundModule> soundModuleProvider,
      Provider<IStateProvider> stateProvider,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider) {
    // Checked only when assertions are enabled; otherwise a null collaborator is stored and fails
    // later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert soundModuleProvider != null;
    this.soundModuleProvider = soundModuleProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert castleExpansionLogicProvider != null;
    this.castleExpansionLogicProvider = castleExpansionLogicProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null instance is rejected before anything is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment members first, then the three fields in the order their providers are declared.
    supertypeInjector.injectMembers(instance);
    instance.soundModule = soundModuleProvider.get();
    instance.stateProvider = stateProvider.get();
    instance.castleExpansionLogic = castleExpansionLogicProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SoundModule> soundModuleProvider,
      Provider<IStateProvider> stateProvider,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider) {
    return new SettingsFragment_MembersInjector(
        supertypeInjector, soundModuleProvider, stateProvider, castleExpansionLogicProvider);
  }
}
