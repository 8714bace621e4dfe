/*
 * Fills playerLogic and castleExpansionLogic on a ResourcesBarFragment after running the injector
 * for its support Fragment supertype. Construction only stores the providers, and each
 * injectMembers call fetches a value from both.
 */
package com.dorvira.idlecastle.views.fragments;

import android.support.v4.app.Fragment;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourcesBarFragment_MembersInjector implements MembersInjector<ResourcesBarFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<CastleExpansionLogic> castleExpansionLogicProvider;

  public ResourcesBarFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider) {
    // Effective only with assertions enabled; otherwise null providers are accepted here and fail
    // at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert castleExpansionLogicProvider != null;
    this.castleExpansionLogicProvider = castleExpansionLogicProvider;
  }

  @Override
  public void injectMembers(ResourcesBarFragment instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector is typed to the support Fragment because ResourcesBarFragment extends
    // Fragment directly rather than BaseFragment.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.castleExpansionLogic = castleExpansionLogicProvider.get();
  }

  public static MembersInjector<ResourcesBarFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider) {
    return new ResourcesBarFragment_MembersInjector(
        supertypeInjector, playerLogicProvider, castleExpansionLogicProvider);
  }
}
