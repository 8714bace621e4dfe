/*
 * Fills the dependency fields of a RegionResetViewHolder from Dagger providers. The constructor or
 * the static create factory stores one Provider per dependency, along with an injector for the
 * RecyclerView.ViewHolder supertype. injectMembers runs the supertype injector first, then assigns
 * each field from its provider's get(). Each call asks every provider once, and whether get()
 * hands back a shared or a new object is decided by the binding behind the provider.
 */
package com.dorvira.idlecastle.ui.adapters.viewholder;

import android.support.v7.widget.RecyclerView;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionResetViewHolder_MembersInjector implements MembersInjector<RegionResetViewHolder> {
  /**
   * Handles any injectable members declared on the ViewHolder base class, so they are set before
   * this class's own fields.
   */
  private final MembersInjector<RecyclerView.ViewHolder> supertypeInjector;
  private final Provider<ICurrentActivityProvider> currentActivityProvider;
  private final Provider<CastleResourceManager> resourceManagerProvider;
  private final Provider<IPricesCalculator> pricesCalculatorProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<CastleExpansionLogic> castleExpansionLogicProvider;

  public RegionResetViewHolder_MembersInjector(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<ICurrentActivityProvider> currentActivityProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider) {
    // These checks are Java assertions and only run when assertions are enabled; otherwise a null
    // provider is stored and fails later, at get() inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert currentActivityProvider != null;
    this.currentActivityProvider = currentActivityProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert castleExpansionLogicProvider != null;
    this.castleExpansionLogicProvider = castleExpansionLogicProvider;
  }

  @Override
  public void injectMembers(RegionResetViewHolder instance) {
    // A null target is rejected before any provider is asked for a value, so no dependency is
    // created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first; the five field assignments below are independent of each other,
    // so their order does not matter.
    supertypeInjector.injectMembers(instance);
    instance.currentActivityProvider = currentActivityProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.pricesCalculator = pricesCalculatorProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.castleExpansionLogic = castleExpansionLogicProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<RegionResetViewHolder> create(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<ICurrentActivityProvider> currentActivityProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> castleExpansionLogicProvider) {
    return new RegionResetViewHolder_MembersInjector(
        supertypeInjector,
        currentActivityProvider,
        resourceManagerProvider,
        pricesCalculatorProvider,
        playerLogicProvider,
        castleExpansionLogicProvider);
  }
}
