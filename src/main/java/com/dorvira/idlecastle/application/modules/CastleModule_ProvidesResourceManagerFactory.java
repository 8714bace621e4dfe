/*
 * Produces ResourceManager values by passing a CastleResourceManager from its provider through
 * CastleModule.providesResourceManager.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastleModule_ProvidesResourceManagerFactory implements Factory<ResourceManager> {
  private final CastleModule module;
  private final Provider<CastleResourceManager> resourceManagerProvider;

  public CastleModule_ProvidesResourceManagerFactory(
      CastleModule module,
      Provider<CastleResourceManager> resourceManagerProvider) {
    assert module != null;
    this.module = module;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public ResourceManager get() {
    // Each call asks the provider afresh, so with the unscoped CastleModule binding every result
    // holds the activity or application that is current at that call.
    ResourceManager provided = module.providesResourceManager(resourceManagerProvider.get());
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ResourceManager> create(
      CastleModule module,
      Provider<CastleResourceManager> resourceManagerProvider) {
    return new CastleModule_ProvidesResourceManagerFactory(module, resourceManagerProvider);
  }
}
