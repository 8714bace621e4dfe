/*
 * Gives a SummaryAdapter its resource manager and player logic from two providers, after running
 * the BaseAdapter injector on the same object. Because injectMembers writes the fields directly,
 * the adapter has to keep them package-visible.
 */
package com.dorvira.idlecastle.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryAdapter_MembersInjector implements MembersInjector<SummaryAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;

  public SummaryAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(SummaryAdapter instance) {
    // Null instances are refused with a NullPointerException before the supertype injector or
    // either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The two fields are set in a fixed order, resource manager before player logic, each from one
    // call to its provider.
    instance.resourceManager = resourceManagerProvider.get();
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<SummaryAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new SummaryAdapter_MembersInjector(
        supertypeInjector, resourceManagerProvider, playerLogicProvider);
  }
}
