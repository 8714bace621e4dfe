/*
 * Fills the injectable fields of a MilestonesFragment after first running the BaseFragment
 * injector on it. The constructor and create only store the three collaborators. injectMembers
 * does the work on every call, asking each provider for a value.
 */
package com.dorvira.idlecastle.views.fragments;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MilestonesFragment_MembersInjector implements MembersInjector<MilestonesFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ISchemaProvider> schemaProvider;
  private final Provider<IdleBonusLogic> bonusLogicProvider;

  public MilestonesFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ISchemaProvider> schemaProvider,
      Provider<IdleBonusLogic> bonusLogicProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null argument is
    // stored and fails only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
    assert bonusLogicProvider != null;
    this.bonusLogicProvider = bonusLogicProvider;
  }

  @Override
  public void injectMembers(MilestonesFragment instance) {
    // A null instance is rejected before any provider or the supertype injector is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the subclass fields so that BaseFragment's members are in place first.
    supertypeInjector.injectMembers(instance);
    instance.schemaProvider = schemaProvider.get();
    instance.bonusLogic = bonusLogicProvider.get();
  }

  public static MembersInjector<MilestonesFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ISchemaProvider> schemaProvider,
      Provider<IdleBonusLogic> bonusLogicProvider) {
    return new MilestonesFragment_MembersInjector(
        supertypeInjector, schemaProvider, bonusLogicProvider);
  }
}
