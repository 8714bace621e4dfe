/*
 * Fills the injectable fields of an InstructionsActivity through Dagger's MembersInjector
 * contract. The fields inherited from CastleFlowrActivity are set first by the supertype injector.
 * Then the activity's own state provider and sound module are each taken from their Provider at
 * injection time. An instance is built through create or the constructor and can then serve any
 * number of injectMembers calls.
 */
package com.dorvira.idlecastle.views;

import com.dorvira.idlecastle.views.base.CastleFlowrActivity;
import com.dorvira.idlecastle.views.modules.SoundModule;
import com.dorvira.idlesystem.logic.common.IStateProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstructionsActivity_MembersInjector implements MembersInjector<InstructionsActivity> {
  private final MembersInjector<CastleFlowrActivity> supertypeInjector;
  private final Provider<IStateProvider> stateProvider;
  private final Provider<SoundModule> soundModuleProvider;

  public InstructionsActivity_MembersInjector(
      MembersInjector<CastleFlowrActivity> supertypeInjector,
      Provider<IStateProvider> stateProvider,
      Provider<SoundModule> soundModuleProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider is stored
    // here and fails later with a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert soundModuleProvider != null;
    this.soundModuleProvider = soundModuleProvider;
  }

  @Override
  public void injectMembers(InstructionsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.stateProvider = stateProvider.get();
    instance.soundModule = soundModuleProvider.get();
  }

  public static MembersInjector<InstructionsActivity> create(
      MembersInjector<CastleFlowrActivity> supertypeInjector,
      Provider<IStateProvider> stateProvider,
      Provider<SoundModule> soundModuleProvider) {
    return new InstructionsActivity_MembersInjector(
        supertypeInjector, stateProvider, soundModuleProvider);
  }
}
