/*
 * Fills the castle expansion logic and player logic fields of a RegionResetDialog, after first
 * calling a MembersInjector<ImmersiveDialog> for the parent class. Each injectMembers call fetches
 * values from both Providers again; whether those are shared instances depends on each Provider's
 * binding.
 */
package com.dorvira.idlecastle.views.dialogs;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionResetDialog_MembersInjector implements MembersInjector<RegionResetDialog> {
  private final MembersInjector<ImmersiveDialog> supertypeInjector;
  private final Provider<CastleExpansionLogic> castleExpansionLogicProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;

  public RegionResetDialog_MembersInjector(
      MembersInjector<ImmersiveDialog> supertypeInjector,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    // These are assertion-based checks. With assertions disabled a null provider passes, and the
    // failure moves to injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert castleExpansionLogicProvider != null;
    this.castleExpansionLogicProvider = castleExpansionLogicProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(RegionResetDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, then expansion logic is set before player logic.
    supertypeInjector.injectMembers(instance);
    instance.castleExpansionLogic = castleExpansionLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
  }

  /**
   * This static factory forwards the three arguments to the constructor in the same order.
   */
  public static MembersInjector<RegionResetDialog> create(
      MembersInjector<ImmersiveDialog> supertypeInjector,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new RegionResetDialog_MembersInjector(
        supertypeInjector, castleExpansionLogicProvider, playerLogicProvider);
  }
}
