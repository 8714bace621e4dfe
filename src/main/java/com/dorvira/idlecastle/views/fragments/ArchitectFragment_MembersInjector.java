/*
 * Fills the dependency fields of an ArchitectFragment for Dagger. It holds one provider per field
 * plus the BaseFragment injector. injectMembers first lets that supertype injector run, then takes
 * an expansion logic, a construction logic and a player logic from their providers and assigns
 * them directly onto the fragment's fields, which is why it lives in the fragment's package.
 */
package com.dorvira.idlecastle.views.fragments;

import com.dorvira.idlecastle.logic.CastleConstructionLogic;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchitectFragment_MembersInjector implements MembersInjector<ArchitectFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<CastleExpansionLogic> expansionLogicProvider;

  private final Provider<CastleConstructionLogic> constructionLogicProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  public ArchitectFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CastleExpansionLogic> expansionLogicProvider,
      Provider<CastleConstructionLogic> constructionLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored here and only fails later, at its first get() call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
    assert constructionLogicProvider != null;
    this.constructionLogicProvider = constructionLogicProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(ArchitectFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseFragment part is injected first, so base-class state is already in place before the
    // subclass fields below are assigned.
    supertypeInjector.injectMembers(instance);
    instance.expansionLogic = expansionLogicProvider.get();
    instance.constructionLogic = constructionLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<ArchitectFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CastleExpansionLogic> expansionLogicProvider,
      Provider<CastleConstructionLogic> constructionLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    // This static factory only forwards its four arguments, in the same order, to the constructor.
    return new ArchitectFragment_MembersInjector(
        supertypeInjector, expansionLogicProvider, constructionLogicProvider, playerLogicProvider);
  }
}
