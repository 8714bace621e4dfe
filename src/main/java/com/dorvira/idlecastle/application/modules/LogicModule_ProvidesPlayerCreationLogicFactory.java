/*
 * Supplies an IPlayerCreationLogic by taking an IGenesis and an IPricesCalculator from their
 * providers and passing both to LogicModule.providesPlayerCreationLogic. Nothing is resolved when
 * the object is built; the providers are read each time get is called.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesPlayerCreationLogicFactory implements Factory<IPlayerCreationLogic> {
  private final LogicModule module;

  private final Provider<IGenesis> genesisProvider;

  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  public LogicModule_ProvidesPlayerCreationLogicFactory(LogicModule module,
      Provider<IGenesis> genesisProvider, Provider<IPricesCalculator> pricesCalculatorProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored as is and fails later, inside get.
    assert module != null;
    this.module = module;
    assert genesisProvider != null;
    this.genesisProvider = genesisProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
  }

  @Override
  public IPlayerCreationLogic get() {
    IPlayerCreationLogic provided =
        module.providesPlayerCreationLogic(genesisProvider.get(), pricesCalculatorProvider.get());
    // A null from the module method is rejected here, so the error names this binding rather than
    // showing up later where the value is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Takes the same arguments as the constructor and returns the instance as the Factory interface
   * type.
   */
  public static Factory<IPlayerCreationLogic> create(LogicModule module,
      Provider<IGenesis> genesisProvider, Provider<IPricesCalculator> pricesCalculatorProvider) {
    return new LogicModule_ProvidesPlayerCreationLogicFactory(module, genesisProvider,
        pricesCalculatorProvider);
  }
}
