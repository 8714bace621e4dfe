/*
 * Dagger members injector for ElementTile that holds one provider per injected field. On
 * injectMembers it first lets the ElementTileBase injector fill the inherited members, then
 * assigns universeLogic, resourceManager, playerLogic and pricesCalculator from their providers.
 * Instances come from the static create factory or the constructor, which take the same five
 * arguments in the same order.
 */
package com.dorvira.idlecastle.ui.controls;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.ui.controls.ElementTileBase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElementTile_MembersInjector implements MembersInjector<ElementTile> {
  /**
   * Runs before the four field assignments so the base class's members are set first.
   */
  private final MembersInjector<ElementTileBase> supertypeInjector;
  private final Provider<CastleExpansionLogic> universeLogicProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  public ElementTile_MembersInjector(
      MembersInjector<ElementTileBase> supertypeInjector,
      Provider<CastleExpansionLogic> universeLogicProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {  
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider shows up later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert universeLogicProvider != null;
    this.universeLogicProvider = universeLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
  }

  @Override
  public void injectMembers(ElementTile instance) {
    // A null target fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each field gets whatever its provider returns at this call, so the provider's scope decides
    // whether tiles share one instance.
    instance.universeLogic = universeLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.pricesCalculator = pricesCalculatorProvider.get();
  }

  public static MembersInjector<ElementTile> create(
      MembersInjector<ElementTileBase> supertypeInjector,
      Provider<CastleExpansionLogic> universeLogicProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {  
      return new ElementTile_MembersInjector(
          supertypeInjector, universeLogicProvider, resourceManagerProvider, playerLogicProvider, pricesCalculatorProvider);
  }
}
