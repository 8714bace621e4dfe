/*
 * Injects the bonus logic and resource manager into a BonusView from stored Dagger providers. The
 * LinearLayout supertype injector runs first on the same instance, then the two fields are set.
 */
package com.dorvira.idlecastle.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusView_MembersInjector implements MembersInjector<BonusView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<IdleBonusLogic> bonusLogicProvider;
  private final Provider<ResourceManager> resourceManagerProvider;

  public BonusView_MembersInjector(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // Assertions are off unless explicitly enabled, so a null provider usually passes here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bonusLogicProvider != null;
    this.bonusLogicProvider = bonusLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(BonusView instance) {
    // Null views are refused before any dependency is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // After the supertype step, each field gets one get() result per call.
    supertypeInjector.injectMembers(instance);
    instance.bonusLogic = bonusLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<BonusView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new BonusView_MembersInjector(
        supertypeInjector, bonusLogicProvider, resourceManagerProvider);
  }
}
