/*
 * Fills a ConstructionView's playerLogic and resourceManager fields. It runs the LinearLayout
 * supertype injector first, then takes one value from each provider. The constructor stores the
 * three arguments, checking them for null only when assertions are enabled. create passes them
 * through, and a null target in injectMembers throws before any provider is asked.
 */
package com.dorvira.idlecastle.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstructionView_MembersInjector implements MembersInjector<ConstructionView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<ResourceManager> resourceManagerProvider;

  public ConstructionView_MembersInjector(
    MembersInjector<LinearLayout> supertypeInjector,
    Provider<IPlayerLogic> playerLogicProvider,
    Provider<ResourceManager> resourceManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(ConstructionView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<ConstructionView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new ConstructionView_MembersInjector(supertypeInjector, playerLogicProvider, resourceManagerProvider);
  }
}
