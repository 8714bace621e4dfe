/*
 * Fills ClickerView's three injected fields. It first runs the FrameLayout supertype injector,
 * then takes one value from each provider and assigns it. create is the static factory and passes
 * its four arguments straight to the constructor. Nothing is resolved at construction; providers
 * are asked only when injectMembers runs.
 */
package com.dorvira.idlecastle.ui.controls;

import android.widget.FrameLayout;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClickerView_MembersInjector implements MembersInjector<ClickerView> {
  private final MembersInjector<FrameLayout> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<CastleResourceManager> resourceManagerProvider;
  private final Provider<CastleExpansionLogic> expansionLogicProvider;

  public ClickerView_MembersInjector(
    MembersInjector<FrameLayout> supertypeInjector,
    Provider<IPlayerLogic> playerLogicProvider,
    Provider<CastleResourceManager> resourceManagerProvider,
    Provider<CastleExpansionLogic> expansionLogicProvider) {
    // assert checks run only when assertions are enabled. Otherwise a null argument is stored and
    // fails later, at get() or injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public void injectMembers(ClickerView instance) {
    // A null target throws before the supertype injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before this class's fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again, so whether two views share an instance depends on each
    // provider's scope.
    instance.playerLogic = playerLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.expansionLogic = expansionLogicProvider.get();
  }

  public static MembersInjector<ClickerView> create(
      MembersInjector<FrameLayout> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<CastleExpansionLogic> expansionLogicProvider) {
    return new ClickerView_MembersInjector(supertypeInjector, playerLogicProvider, resourceManagerProvider, expansionLogicProvider);
  }
}
