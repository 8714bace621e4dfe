/*
 * Turns CastleModule.providesGenesis into a Dagger Factory. get() pulls one value from each of
 * three providers, passes them to the module method and returns the result. The class keeps no
 * state beyond the module and the providers given at construction, so every get() yields a new
 * IGenesis.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastleModule_ProvidesGenesisFactory implements Factory<IGenesis> {
  private final CastleModule module;
  private final Provider<ISchemaProvider> schemaProvider;
  private final Provider<IExpansionValuesProvider> expansionValuesProvider;
  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  public CastleModule_ProvidesGenesisFactory(
      CastleModule module,
      Provider<ISchemaProvider> schemaProvider,
      Provider<IExpansionValuesProvider> expansionValuesProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument goes
    // unnoticed until get() uses it.
    assert module != null;
    this.module = module;
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
    assert expansionValuesProvider != null;
    this.expansionValuesProvider = expansionValuesProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
  }

  @Override
  public IGenesis get() {
    IGenesis provided = module.providesGenesis(schemaProvider.get(), expansionValuesProvider.get(), pricesCalculatorProvider.get());
    // Turns a null from the module method into an immediate NullPointerException, since the
    // binding is not declared @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that simply calls the constructor with the same four arguments.
   */
  public static Factory<IGenesis> create(
      CastleModule module,
      Provider<ISchemaProvider> schemaProvider,
      Provider<IExpansionValuesProvider> expansionValuesProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    return new CastleModule_ProvidesGenesisFactory(module, schemaProvider, expansionValuesProvider, pricesCalculatorProvider);
  }
}
