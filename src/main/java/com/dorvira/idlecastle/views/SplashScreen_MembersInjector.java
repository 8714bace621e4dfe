/*
 * Fills the one injectable field of a SplashScreen, its state provider, after first calling an
 * injector typed for android.app.Activity, which handles any injectable fields higher in the
 * hierarchy.
 */
package com.dorvira.idlecastle.views;

import android.app.Activity;

import com.dorvira.idlesystem.logic.common.IStateProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreen_MembersInjector implements MembersInjector<SplashScreen> {
  private final MembersInjector<Activity> supertypeInjector;
  private final Provider<IStateProvider> stateProvider;

  public SplashScreen_MembersInjector(
      MembersInjector<Activity> supertypeInjector,
      Provider<IStateProvider> stateProvider) {
    // Checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
  }

  @Override
  public void injectMembers(SplashScreen instance) {
    // A null target throws before the supertype injector or the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so the state provider is assigned only if that call
    // completes.
    supertypeInjector.injectMembers(instance);
    instance.stateProvider = stateProvider.get();
  }

  public static MembersInjector<SplashScreen> create(
      MembersInjector<Activity> supertypeInjector,
      Provider<IStateProvider> stateProvider) {
    return new SplashScreen_MembersInjector(supertypeInjector, stateProvider);
  }
}
