/*
 * Fills the player logic, genesis and ad service fields of an IdleIncomeDialog through Dagger's
 * MembersInjector contract. The supertype injector handles the fields from ImmersiveDialog first.
 * The dialog's own three fields are then taken from their Providers in a fixed order on each
 * injectMembers call.
 */
package com.dorvira.idlecastle.views.dialogs;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.service.AdService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdleIncomeDialog_MembersInjector implements MembersInjector<IdleIncomeDialog> {
  private final MembersInjector<ImmersiveDialog> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<IGenesis> genesisProvider;
  private final Provider<AdService> adServiceProvider;

  public IdleIncomeDialog_MembersInjector(
      MembersInjector<ImmersiveDialog> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGenesis> genesisProvider,
      Provider<AdService> adServiceProvider) {
    // These checks run only when assertions are enabled, so in a normal run a null Provider is not
    // rejected here and fails on the first injection instead.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert genesisProvider != null;
    this.genesisProvider = genesisProvider;
    assert adServiceProvider != null;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public void injectMembers(IdleIncomeDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // ImmersiveDialog fields are set first, and an exception there leaves all three dialog fields
    // unassigned.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.genesis = genesisProvider.get();
    instance.adService = adServiceProvider.get();
  }

  /**
   * This factory forwards its arguments unchanged to the constructor.
   */
  public static MembersInjector<IdleIncomeDialog> create(
      MembersInjector<ImmersiveDialog> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGenesis> genesisProvider,
      Provider<AdService> adServiceProvider) {
    return new IdleIncomeDialog_MembersInjector(
        supertypeInjector, playerLogicProvider, genesisProvider, adServiceProvider);
  }
}
