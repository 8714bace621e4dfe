/*
 * Hands out IdleConstructionLogic by passing the CastleConstructionLogic from its provider through
 * LogicModule.providesConstructionLogic. The module method returns its argument unchanged, so both
 * types refer to the same object.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.CastleConstructionLogic;
import com.dorvira.idlesystem.logic.IdleConstructionLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesConstructionLogicFactory implements Factory<IdleConstructionLogic> {
  private final LogicModule module;
  private final Provider<CastleConstructionLogic> castleConstructionLogicProvider;

  public LogicModule_ProvidesConstructionLogicFactory(LogicModule module,
                                                      Provider<CastleConstructionLogic> castleConstructionLogicProvider) {
    assert module != null;
    this.module = module;
    // Asserted only when the JVM runs with assertions enabled.
    assert castleConstructionLogicProvider != null;
    this.castleConstructionLogicProvider = castleConstructionLogicProvider;
  }

  @Override
  public IdleConstructionLogic get() {
    // The result is the object the provider returned, seen through its base type. No new
    // construction logic is built here.
    IdleConstructionLogic provided = module.providesConstructionLogic(castleConstructionLogicProvider.get());
    // Because the module method returns its input, this check can fail only when the provider
    // itself returned null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IdleConstructionLogic> create(LogicModule module,
                                                      Provider<CastleConstructionLogic> castleConstructionLogicProvider) {
    return new LogicModule_ProvidesConstructionLogicFactory(module, castleConstructionLogicProvider);
  }
}
