/*
 * Fills the dependency fields of a TravelFragment. The BaseFragment supertype injector runs first,
 * then the player logic, resource manager and sound module are read from their providers and
 * written into the fragment's fields. Every provider is stored once at construction and queried
 * again on each injection.
 */
package com.dorvira.idlecastle.views.fragments;

import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlecastle.views.modules.SoundModule;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelFragment_MembersInjector implements MembersInjector<TravelFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<CastleResourceManager> resourceManagerProvider;
  private final Provider<SoundModule> soundModuleProvider;

  public TravelFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<SoundModule> soundModuleProvider) {
    // The assert checks depend on assertions being enabled at runtime; otherwise a null argument
    // is kept and only fails, with a NullPointerException, when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert soundModuleProvider != null;
    this.soundModuleProvider = soundModuleProvider;
  }

  @Override
  public void injectMembers(TravelFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected first, so code in BaseFragment's fields is ready before the
    // three TravelFragment fields are set.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.soundModule = soundModuleProvider.get();
  }

  public static MembersInjector<TravelFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<SoundModule> soundModuleProvider) {
    return new TravelFragment_MembersInjector(
        supertypeInjector, playerLogicProvider, resourceManagerProvider, soundModuleProvider);
  }
}
