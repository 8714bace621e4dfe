/*
 * Builds an IdleBonusLogic from the schema provider and the player logic by calling
 * LogicModule.providesIdleBonusLogic. It resolves the schema before the player logic. Each get()
 * calls the module method again, so reuse of one bonus logic depends on scoping outside this
 * factory.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesIdleBonusLogicFactory implements Factory<IdleBonusLogic> {
  private final LogicModule module;
  /**
   * Typed as ISchemaProvider, the same type the construction logic requests; it is not the
   * ICastleSchemaProvider used by drawing, upgrade and the game manager.
   */
  private final Provider<ISchemaProvider> schemaProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;

  public LogicModule_ProvidesIdleBonusLogicFactory(LogicModule module,
                                                   Provider<ISchemaProvider> schemaProvider,
                                                   Provider<IPlayerLogic> playerLogicProvider) {
    // Only checked with assertions enabled; otherwise a null provider fails when get() calls it.
    assert module != null;
    this.module = module;
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public IdleBonusLogic get() {
    // The schema provider is fetched first, then the player logic. If the schema provider throws,
    // the player logic is never resolved for this call.
    IdleBonusLogic provided = module.providesIdleBonusLogic(schemaProvider.get(), playerLogicProvider.get());
    // The module method is not marked @Nullable, so a null result is rejected here instead of
    // being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static builder; the schema provider comes before the player logic, as in the constructor.
   */
  public static Factory<IdleBonusLogic> create(LogicModule module,
                                               Provider<ISchemaProvider> schemaProvider,
                                               Provider<IPlayerLogic> playerLogicProvider) {
    return new LogicModule_ProvidesIdleBonusLogicFactory(module, schemaProvider, playerLogicProvider);
  }
}
