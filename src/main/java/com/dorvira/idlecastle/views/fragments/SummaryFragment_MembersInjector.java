/*
 * Fills four fields of a SummaryFragment, namely universeLogic, playerLogic, adService and
 * pricesCalculator, after the BaseFragment injector has run on it. The constructor and create
 * store the five collaborators. injectMembers calls get on each of the four providers every time
 * it runs.
 */
package com.dorvira.idlecastle.views.fragments;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.service.AdService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryFragment_MembersInjector implements MembersInjector<SummaryFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  /**
   * The name says universe, but the provider's type is CastleExpansionLogic, and that type is what
   * ends up in the fragment's universeLogic field.
   */
  private final Provider<CastleExpansionLogic> universeLogicProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<AdService> adServiceProvider;
  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  public SummaryFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CastleExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<AdService> adServiceProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    // These asserts check only with assertions enabled; otherwise a null provider is stored and
    // fails when injectMembers calls get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert universeLogicProvider != null;
    this.universeLogicProvider = universeLogicProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert adServiceProvider != null;
    this.adServiceProvider = adServiceProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
  }

  @Override
  public void injectMembers(SummaryFragment instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first so BaseFragment's members are set before the four subclass
    // fields.
    supertypeInjector.injectMembers(instance);
    instance.universeLogic = universeLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.adService = adServiceProvider.get();
    instance.pricesCalculator = pricesCalculatorProvider.get();
  }

  public static MembersInjector<SummaryFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CastleExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<AdService> adServiceProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    return new SummaryFragment_MembersInjector(
        supertypeInjector,
        universeLogicProvider,
        playerLogicProvider,
        adServiceProvider,
        pricesCalculatorProvider);
  }
}
