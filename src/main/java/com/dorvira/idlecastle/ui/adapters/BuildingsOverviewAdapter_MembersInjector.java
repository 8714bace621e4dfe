/*
 * Sets the resourceManager field of a BuildingsOverviewAdapter from a ResourceManager provider,
 * after first running the BaseAdapter injector on the same instance. create is a static shortcut
 * for the constructor.
 */
package com.dorvira.idlecastle.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildingsOverviewAdapter_MembersInjector
    implements MembersInjector<BuildingsOverviewAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<ResourceManager> resourceManagerProvider;

  public BuildingsOverviewAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(BuildingsOverviewAdapter instance) {
    // A null instance is rejected up front with a NullPointerException, before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This direct field assignment needs resourceManager to be visible within this package, so
    // that field cannot be made private.
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<BuildingsOverviewAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    return new BuildingsOverviewAdapter_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
