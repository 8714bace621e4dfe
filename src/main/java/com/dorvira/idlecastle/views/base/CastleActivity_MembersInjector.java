/*
 * Fills the game manager and restoration service fields of a CastleActivity through Dagger's
 * MembersInjector contract, after first calling an injector typed for AppCompatActivity. Subclass
 * injectors, such as the one for LoadingActivity, take a MembersInjector<CastleActivity> as their
 * supertype injector and call it first, so these two fields are set before any subclass field.
 */
package com.dorvira.idlecastle.views.base;

import android.support.v7.app.AppCompatActivity;

import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.service.common.IRestorationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CastleActivity_MembersInjector implements MembersInjector<CastleActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<IGameManager> gameManagerProvider;
  private final Provider<IRestorationService> restorationServiceProvider;

  public CastleActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<IGameManager> gameManagerProvider,
      Provider<IRestorationService> restorationServiceProvider) {
    // These are assertion-only null checks and do nothing when assertions are off.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert gameManagerProvider != null;
    this.gameManagerProvider = gameManagerProvider;
    assert restorationServiceProvider != null;
    this.restorationServiceProvider = restorationServiceProvider;
  }

  @Override
  public void injectMembers(CastleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The AppCompatActivity injector runs before the two assignments below, and gameManager is
    // then assigned before restorationService.
    supertypeInjector.injectMembers(instance);
    instance.gameManager = gameManagerProvider.get();
    instance.restorationService = restorationServiceProvider.get();
  }

  public static MembersInjector<CastleActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<IGameManager> gameManagerProvider,
      Provider<IRestorationService> restorationServiceProvider) {
    return new CastleActivity_MembersInjector(
        supertypeInjector, gameManagerProvider, restorationServiceProvider);
  }
}
