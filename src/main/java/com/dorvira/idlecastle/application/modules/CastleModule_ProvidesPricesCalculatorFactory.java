/*
 * Provides the IPricesCalculator binding by delegating every get to
 * CastleModule.providesPricesCalculator without caching. A null answer from the module is rejected
 * with a NullPointerException instead of reaching the code that injects it.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.IPricesCalculator;

import dagger.internal.Factory;

public final class CastleModule_ProvidesPricesCalculatorFactory implements Factory<IPricesCalculator> {
  private final CastleModule module;

  public CastleModule_ProvidesPricesCalculatorFactory(CastleModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IPricesCalculator get() {
    IPricesCalculator provided = module.providesPricesCalculator();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IPricesCalculator> create(CastleModule module) {
    return new CastleModule_ProvidesPricesCalculatorFactory(module);
  }
}
