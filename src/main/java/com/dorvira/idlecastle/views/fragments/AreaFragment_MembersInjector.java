/*
 * Injects five dependencies into an AreaFragment: player logic, a CastleExpansionLogic stored in
 * the fragment's universeLogic field, a resource manager, a prices calculator and upgrade logic.
 * Construction keeps the supertype injector and the five providers. injectMembers runs the
 * BaseFragment injector first and then assigns one provider result per field, in declaration
 * order. Each injectMembers call asks every provider again, so whether the fragment gets a shared
 * or a new object depends on how each provider is scoped.
 */
package com.dorvira.idlecastle.views.fragments;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.logic.UpgradeLogic;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AreaFragment_MembersInjector implements MembersInjector<AreaFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<IPlayerLogic> playerLogicProvider;

  /**
   * This provider supplies the CastleExpansionLogic that is written into the fragment's
   * universeLogic field.
   */
  private final Provider<CastleExpansionLogic> universeLogicProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  private final Provider<UpgradeLogic> upgradesLogicProvider;

  public AreaFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> universeLogicProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<UpgradeLogic> upgradesLogicProvider) {
    // Asserts are checked only with assertions enabled, so in a normal run a null provider is not
    // caught here but on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert universeLogicProvider != null;
    this.universeLogicProvider = universeLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
    assert upgradesLogicProvider != null;
    this.upgradesLogicProvider = upgradesLogicProvider;
  }

  @Override
  public void injectMembers(AreaFragment instance) {
    // Rejecting null here, with a clear message, means the supertype injector never receives a
    // null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.universeLogic = universeLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.pricesCalculator = pricesCalculatorProvider.get();
    instance.upgradesLogic = upgradesLogicProvider.get();
  }

  /**
   * This static factory only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<AreaFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> universeLogicProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<UpgradeLogic> upgradesLogicProvider) {
    return new AreaFragment_MembersInjector(
        supertypeInjector,
        playerLogicProvider,
        universeLogicProvider,
        resourceManagerProvider,
        pricesCalculatorProvider,
        upgradesLogicProvider);
  }
}
