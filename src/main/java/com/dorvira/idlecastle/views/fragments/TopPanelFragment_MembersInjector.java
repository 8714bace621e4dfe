/*
 * Fills the dependency fields of a TopPanelFragment. The instance goes first to the injector for
 * its Fragment supertype, then one object is pulled from each of three providers and stored in the
 * matching field. The providers are fixed in the constructor and reused by every injectMembers
 * call, and each call asks them again instead of keeping an earlier result.
 */
package com.dorvira.idlecastle.views.fragments;

import android.support.v4.app.Fragment;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopPanelFragment_MembersInjector implements MembersInjector<TopPanelFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<CastleExpansionLogic> castleExpansionLogicProvider;
  private final Provider<IStateProvider> stateProvider;

  public TopPanelFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider,
      Provider<IStateProvider> stateProvider) {
    // These asserts run only when Java assertions are enabled; with them off a null provider is
    // stored and the failure shows up later, as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert castleExpansionLogicProvider != null;
    this.castleExpansionLogicProvider = castleExpansionLogicProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
  }

  @Override
  public void injectMembers(TopPanelFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before this class's own, so if that call throws, playerLogic,
    // castleExpansionLogic and stateProvider stay unset.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.castleExpansionLogic = castleExpansionLogicProvider.get();
    instance.stateProvider = stateProvider.get();
  }

  public static MembersInjector<TopPanelFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider,
      Provider<IStateProvider> stateProvider) {
    return new TopPanelFragment_MembersInjector(
        supertypeInjector, playerLogicProvider, castleExpansionLogicProvider, stateProvider);
  }
}
