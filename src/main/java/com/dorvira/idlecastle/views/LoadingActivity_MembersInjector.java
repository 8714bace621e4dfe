/*
 * Fills the injectable fields of a LoadingActivity through Dagger's MembersInjector contract. The
 * inherited CastleActivity fields are set first by the supertype injector. Then the game manager,
 * state provider and ad service are each taken from their Provider on every injectMembers call, so
 * the values the activity gets depend on how each Provider is bound.
 */
package com.dorvira.idlecastle.views;

import com.dorvira.idlecastle.logic.CastleGameManager;
import com.dorvira.idlecastle.views.base.CastleActivity;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.service.AdService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  private final MembersInjector<CastleActivity> supertypeInjector;
  private final Provider<CastleGameManager> castleGameManagerProvider;
  private final Provider<IStateProvider> stateProvider;
  private final Provider<AdService> adServiceProvider;

  public LoadingActivity_MembersInjector(
      MembersInjector<CastleActivity> supertypeInjector,
      Provider<CastleGameManager> castleGameManagerProvider,
      Provider<IStateProvider> stateProvider,
      Provider<AdService> adServiceProvider) {
    // These are assertion-only checks, so with assertions off a null provider is accepted here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert castleGameManagerProvider != null;
    this.castleGameManagerProvider = castleGameManagerProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert adServiceProvider != null;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public void injectMembers(LoadingActivity instance) {
    // A null target is rejected before any provider is touched, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first, and if the supertype injector throws, none of the three fields
    // below is assigned.
    supertypeInjector.injectMembers(instance);
    instance.castleGameManager = castleGameManagerProvider.get();
    instance.stateProvider = stateProvider.get();
    instance.adService = adServiceProvider.get();
  }

  public static MembersInjector<LoadingActivity> create(
      MembersInjector<CastleActivity> supertypeInjector,
      Provider<CastleGameManager> castleGameManagerProvider,
      Provider<IStateProvider> stateProvider,
      Provider<AdService> adServiceProvider) {
    return new LoadingActivity_MembersInjector(
        supertypeInjector, castleGameManagerProvider, stateProvider, adServiceProvider);
  }
}
