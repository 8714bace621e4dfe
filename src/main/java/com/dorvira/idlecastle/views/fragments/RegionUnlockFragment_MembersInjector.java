/*
 * Fills playerLogic, expansionLogic and soundModule on a RegionUnlockFragment after running the
 * BaseFragment injector on it. The constructor and create just keep the four collaborators. Each
 * injectMembers call reads a value from every provider, so whether the fragment shares these
 * objects with other screens depends on how the providers behave.
 */
package com.dorvira.idlecastle.views.fragments;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.views.modules.SoundModule;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionUnlockFragment_MembersInjector implements MembersInjector<RegionUnlockFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<CastleExpansionLogic> expansionLogicProvider;
  private final Provider<SoundModule> soundModuleProvider;

  public RegionUnlockFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> expansionLogicProvider,
      Provider<SoundModule> soundModuleProvider) {
    // These checks run only with assertions enabled; without them a null provider is kept and
    // fails when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
    assert soundModuleProvider != null;
    this.soundModuleProvider = soundModuleProvider;
  }

  @Override
  public void injectMembers(RegionUnlockFragment instance) {
    // A null instance is rejected up front with an explicit message, before the supertype injector
    // sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, then the three subclass fields in the order of their
    // providers.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.expansionLogic = expansionLogicProvider.get();
    instance.soundModule = soundModuleProvider.get();
  }

  public static MembersInjector<RegionUnlockFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> expansionLogicProvider,
      Provider<SoundModule> soundModuleProvider) {
    return new RegionUnlockFragment_MembersInjector(
        supertypeInjector, playerLogicProvider, expansionLogicProvider, soundModuleProvider);
  }
}
