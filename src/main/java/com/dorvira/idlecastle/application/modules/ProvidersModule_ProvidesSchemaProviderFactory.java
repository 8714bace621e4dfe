/*
 * Supplies ISchemaProvider by returning the ICastleSchemaProvider it is given, checked for null.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesSchemaProviderFactory implements Factory<ISchemaProvider> {
  private final ProvidersModule module;

  private final Provider<ICastleSchemaProvider> schemaProvider;

  public ProvidersModule_ProvidesSchemaProviderFactory(ProvidersModule module,
      Provider<ICastleSchemaProvider> schemaProvider) {
    assert module != null;
    this.module = module;
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
  }

  @Override
  public ISchemaProvider get() {
    // The module method returns its argument unchanged. The result is therefore the same object
    // the ICastleSchemaProvider provider returns, and no new object is built here.
    ISchemaProvider provided = module.providesSchemaProvider(schemaProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Takes the same arguments as the constructor and returns the factory through its interface
   * type.
   */
  public static Factory<ISchemaProvider> create(ProvidersModule module,
      Provider<ICastleSchemaProvider> schemaProvider) {
    return new ProvidersModule_ProvidesSchemaProviderFactory(module, schemaProvider);
  }
}
