/*
 * Supplies an IExpansionValuesProvider by passing the ISchemaProvider to
 * ProvidersModule.providesExpansionValuesProvider. A null result is rejected.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesExpansionValuesProviderFactory implements Factory<IExpansionValuesProvider> {
  private final ProvidersModule module;

  private final Provider<ISchemaProvider> schemaProvider;

  public ProvidersModule_ProvidesExpansionValuesProviderFactory(ProvidersModule module,
      Provider<ISchemaProvider> schemaProvider) {
    assert module != null;
    this.module = module;
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
  }

  @Override
  public IExpansionValuesProvider get() {
    // Each call builds a new ExpansionValuesProvider. Under ProvidersModule, the ISchemaProvider
    // it wraps is the singleton castle schema.
    IExpansionValuesProvider provided =
        module.providesExpansionValuesProvider(schemaProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the factory through its interface type.
   */
  public static Factory<IExpansionValuesProvider> create(ProvidersModule module,
      Provider<ISchemaProvider> schemaProvider) {
    return new ProvidersModule_ProvidesExpansionValuesProviderFactory(module, schemaProvider);
  }
}
