/*
 * Builds a DrawingLogic on every get() by passing the castle schema provider to
 * LogicModule.providesDrawingLogic. No instance is kept between calls.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.DrawingLogic;
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesDrawingLogicFactory implements Factory<DrawingLogic> {
  private final LogicModule module;
  private final Provider<ICastleSchemaProvider> schemaProvider;

  public LogicModule_ProvidesDrawingLogicFactory(LogicModule module, Provider<ICastleSchemaProvider> schemaProvider) {
    // These asserts are skipped unless assertions are enabled.
    assert module != null;
    this.module = module;
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
  }

  @Override
  public DrawingLogic get() {
    // Each call fetches the schema provider again and passes it to the module method, which builds
    // a new DrawingLogic.
    DrawingLogic provided = module.providesDrawingLogic(schemaProvider.get());
    // A null from the non-@Nullable module method becomes an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DrawingLogic> create(LogicModule module, Provider<ICastleSchemaProvider> schemaProvider) {
    return new LogicModule_ProvidesDrawingLogicFactory(module, schemaProvider);
  }
}
