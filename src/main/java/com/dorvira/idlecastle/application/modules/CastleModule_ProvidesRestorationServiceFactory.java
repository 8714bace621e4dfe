/*
 * Builds an IRestorationService by handing the time provider's current value to
 * CastleModule.providesRestorationService.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.service.common.IRestorationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastleModule_ProvidesRestorationServiceFactory implements Factory<IRestorationService> {
  private final CastleModule module;
  private final Provider<ITimeProvider> timeProvider;

  public CastleModule_ProvidesRestorationServiceFactory(
      CastleModule module,
      Provider<ITimeProvider> timeProvider) {
    // These assertions run only with assertions enabled in the JVM.
    assert module != null;
    this.module = module;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
  }

  @Override
  public IRestorationService get() {
    // No caching here: every get() resolves the ITimeProvider again and constructs a new
    // RestorationService.
    IRestorationService provided = module.providesRestorationService(timeProvider.get());
    // Null results are rejected because the binding is not declared @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Shortcut for the two-argument constructor.
   */
  public static Factory<IRestorationService> create(CastleModule module, Provider<ITimeProvider> timeProvider) {
    return new CastleModule_ProvidesRestorationServiceFactory(module, timeProvider);
  }
}
