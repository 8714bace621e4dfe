/*
 * Dagger members injector for OverviewView: injectMembers lets the LinearLayout injector handle
 * inherited members, then assigns resourceManager, playerLogic and pricesCalculator from three
 * providers in that order. The static create factory and the constructor both take the supertype
 * injector followed by those providers, and the argument order must match.
 */
package com.dorvira.idlecastle.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverviewView_MembersInjector implements MembersInjector<OverviewView> {
  /**
   * Applied before the three field assignments.
   */
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  public OverviewView_MembersInjector(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {  
    // Null checks here hold only when assertions are enabled; with them off a null provider fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
  }

  @Override
  public void injectMembers(OverviewView instance) {
    // Fails with a NullPointerException before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each field gets what its provider returns at this moment, so the provider's scope decides
    // whether views share an instance.
    instance.resourceManager = resourceManagerProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.pricesCalculator = pricesCalculatorProvider.get();
  }

  public static MembersInjector<OverviewView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {  
      return new OverviewView_MembersInjector(
          supertypeInjector, resourceManagerProvider, playerLogicProvider, pricesCalculatorProvider);
  }
}
