/*
 * Injects the two dependencies of a RegionUnavailableViewHolder, the current-activity provider and
 * the castle resource manager. It holds one Provider per field plus the supertype injector, and
 * injectMembers applies them in that order.
 */
package com.dorvira.idlecastle.ui.adapters.viewholder;

import android.support.v7.widget.RecyclerView;

import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionUnavailableViewHolder_MembersInjector implements MembersInjector<RegionUnavailableViewHolder> {
  private final MembersInjector<RecyclerView.ViewHolder> supertypeInjector;
  private final Provider<ICurrentActivityProvider> currentActivityProvider;
  private final Provider<CastleResourceManager> resourceManagerProvider;

  public RegionUnavailableViewHolder_MembersInjector(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<ICurrentActivityProvider> currentActivityProvider,
      Provider<CastleResourceManager> resourceManagerProvider) {
    // Assertions only fire when enabled, so in normal runs a null provider would surface later as
    // a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert currentActivityProvider != null;
    this.currentActivityProvider = currentActivityProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(RegionUnavailableViewHolder instance) {
    // Fails fast on a null holder instead of failing partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs before the subclass fields are set.
    supertypeInjector.injectMembers(instance);
    instance.currentActivityProvider = currentActivityProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<RegionUnavailableViewHolder> create(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<ICurrentActivityProvider> currentActivityProvider,
      Provider<CastleResourceManager> resourceManagerProvider) {
    return new RegionUnavailableViewHolder_MembersInjector(
        supertypeInjector, currentActivityProvider, resourceManagerProvider);
  }
}
