/*
 * Injects player logic, castle expansion logic and a sound module into a BuildFragment. The
 * constructor keeps one provider per field together with the BaseFragment injector. injectMembers
 * runs that base injector before asking each provider for a value and writing it into the
 * fragment's fields, so those fields must be reachable from this package.
 */
package com.dorvira.idlecastle.views.fragments;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.views.modules.SoundModule;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildFragment_MembersInjector implements MembersInjector<BuildFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<CastleExpansionLogic> expansionLogicProvider;

  private final Provider<SoundModule> soundModuleProvider;

  public BuildFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> expansionLogicProvider,
      Provider<SoundModule> soundModuleProvider) {
    // These are assertion checks only; with assertions off, a null provider is kept and fails with
    // a NullPointerException on the first injection.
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
  public void injectMembers(BuildFragment instance) {
    // A null fragment stops here with an explicit message rather than failing inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.expansionLogic = expansionLogicProvider.get();
    instance.soundModule = soundModuleProvider.get();
  }

  /**
   * This static factory only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<BuildFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> expansionLogicProvider,
      Provider<SoundModule> soundModuleProvider) {
    return new BuildFragment_MembersInjector(
        supertypeInjector, playerLogicProvider, expansionLogicProvider, soundModuleProvider);
  }
}
