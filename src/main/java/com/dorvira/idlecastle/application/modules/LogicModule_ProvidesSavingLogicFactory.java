/*
 * Supplies an ISavingLogic by asking the ITimeProvider provider for a time source and handing it
 * to LogicModule.providesSavingLogic. A null result is rejected.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ITimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesSavingLogicFactory implements Factory<ISavingLogic> {
  private final LogicModule module;

  private final Provider<ITimeProvider> timeProvider;

  public LogicModule_ProvidesSavingLogicFactory(LogicModule module,
      Provider<ITimeProvider> timeProvider) {
    assert module != null;
    this.module = module;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
  }

  @Override
  public ISavingLogic get() {
    // The time provider is read on every call. ProvidersModule binds ITimeProvider without a
    // scope, so under that binding each call passes in a new TimeProvider.
    ISavingLogic provided = module.providesSavingLogic(timeProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISavingLogic> create(LogicModule module,
      Provider<ITimeProvider> timeProvider) {
    return new LogicModule_ProvidesSavingLogicFactory(module, timeProvider);
  }
}
