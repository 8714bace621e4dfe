/*
 * Supplies a RegionUnlockViewHolder with its activity provider, resource manager, construction
 * logic and player logic, each pulled from a Dagger Provider. Construction, directly or via
 * create, only stores the providers. The objects are fetched each time injectMembers runs, after
 * the RecyclerView.ViewHolder supertype injector has processed the same instance.
 */
package com.dorvira.idlecastle.ui.adapters.viewholder;

import android.support.v7.widget.RecyclerView;

import com.dorvira.idlecastle.logic.CastleConstructionLogic;
import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionUnlockViewHolder_MembersInjector implements MembersInjector<RegionUnlockViewHolder> {
  private final MembersInjector<RecyclerView.ViewHolder> supertypeInjector;
  private final Provider<ICurrentActivityProvider> currentActivityProvider;
  private final Provider<CastleResourceManager> resourceManagerProvider;
  private final Provider<CastleConstructionLogic> constructionLogicProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;

  public RegionUnlockViewHolder_MembersInjector(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<ICurrentActivityProvider> currentActivityProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<CastleConstructionLogic> constructionLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    // Null checks depend on assertions being enabled; with them off, the constructor accepts nulls
    // silently.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert currentActivityProvider != null;
    this.currentActivityProvider = currentActivityProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert constructionLogicProvider != null;
    this.constructionLogicProvider = constructionLogicProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(RegionUnlockViewHolder instance) {
    // Explicit null check so the error names the cause, rather than surfacing from the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection first, then one get() per field; calling injectMembers twice on the
    // same holder fetches and assigns all four again.
    supertypeInjector.injectMembers(instance);
    instance.currentActivityProvider = currentActivityProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.constructionLogic = constructionLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<RegionUnlockViewHolder> create(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<ICurrentActivityProvider> currentActivityProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<CastleConstructionLogic> constructionLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new RegionUnlockViewHolder_MembersInjector(
        supertypeInjector,
        currentActivityProvider,
        resourceManagerProvider,
        constructionLogicProvider,
        playerLogicProvider);
  }
}
