/*
 * Dagger Factory that asks CastleModule.providesNetworkService for a NetworkService each time get
 * runs and passes the result straight on. A null fails at once with a NullPointerException, since
 * the provider method is not @Nullable.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.ui.modules.NetworkService;

import dagger.internal.Factory;

public final class CastleModule_ProvidesNetworkServiceFactory implements Factory<NetworkService> {
  private final CastleModule module;

  public CastleModule_ProvidesNetworkServiceFactory(CastleModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkService get() {
    NetworkService provided = module.providesNetworkService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NetworkService> create(CastleModule module) {
    return new CastleModule_ProvidesNetworkServiceFactory(module);
  }
}
