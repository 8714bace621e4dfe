/*
 * Fills the injectable field of a BonusesAdapter. create builds an injector from a BaseAdapter
 * injector and an IdleBonusLogic provider. injectMembers runs the BaseAdapter injector on the
 * instance before setting bonusLogic from the provider.
 */
package com.dorvira.idlecastle.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.IdleBonusLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusesAdapter_MembersInjector implements MembersInjector<BonusesAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<IdleBonusLogic> bonusLogicProvider;

  public BonusesAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider) {
    // The asserts only check arguments when Java assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bonusLogicProvider != null;
    this.bonusLogicProvider = bonusLogicProvider;
  }

  @Override
  public void injectMembers(BonusesAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.bonusLogic = bonusLogicProvider.get();
  }

  public static MembersInjector<BonusesAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider) {
    return new BonusesAdapter_MembersInjector(supertypeInjector, bonusLogicProvider);
  }
}
