/*
 * Fills the resourceManager field of a TravelDetectionModule. The AreaDetectionModule supertype
 * injector runs first, then a ResourceManager is fetched from the provider stored at construction.
 */
package com.dorvira.idlecastle.views.modules.detection;

import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelDetectionModule_MembersInjector implements MembersInjector<TravelDetectionModule> {
  private final MembersInjector<AreaDetectionModule> supertypeInjector;
  private final Provider<ResourceManager> resourceManagerProvider;

  public TravelDetectionModule_MembersInjector(
      MembersInjector<AreaDetectionModule> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(TravelDetectionModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injection must finish first; if it throws, resourceManager stays unset on this
    // instance.
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<TravelDetectionModule> create(
      MembersInjector<AreaDetectionModule> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    return new TravelDetectionModule_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
