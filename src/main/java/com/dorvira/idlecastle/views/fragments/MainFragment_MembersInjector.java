/*
 * Supplies MainFragment's three @Inject fields: player logic, castle expansion logic and the
 * resource manager. injectMembers runs the BaseFragment injector first, then reads each provider
 * once per call and writes the result into the fragment. MainFragment requests its injection in
 * onCreateView after binding its views, so these fields stay null before that point.
 */
package com.dorvira.idlecastle.views.fragments;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<CastleExpansionLogic> castleExpansionLogicProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public MainFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is accepted here
    // and fails on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert castleExpansionLogicProvider != null;
    this.castleExpansionLogicProvider = castleExpansionLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before MainFragment's own three fields.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.castleExpansionLogic = castleExpansionLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<MainFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // This static factory only forwards its arguments, in the same order, to the constructor.
    return new MainFragment_MembersInjector(
        supertypeInjector, playerLogicProvider, castleExpansionLogicProvider, resourceManagerProvider);
  }
}
