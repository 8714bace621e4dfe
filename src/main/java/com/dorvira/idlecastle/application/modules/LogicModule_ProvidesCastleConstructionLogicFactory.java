/*
 * Builds a CastleConstructionLogic on demand. It pulls the player logic, expansion logic and
 * schema provider from their providers and passes them to
 * LogicModule.providesCastleConstructionLogic. The factory keeps no instance of its own: every
 * get() calls the module method again. Any sharing of the result depends on whatever holds this
 * factory.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.CastleConstructionLogic;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesCastleConstructionLogicFactory implements Factory<CastleConstructionLogic> {
  private final LogicModule module;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<CastleExpansionLogic> expansionLogicProvider;
  private final Provider<ISchemaProvider> schemaProvider;

  public LogicModule_ProvidesCastleConstructionLogicFactory(LogicModule module,
                                                            Provider<IPlayerLogic> playerLogicProvider,
                                                            Provider<CastleExpansionLogic> expansionLogicProvider,
                                                            Provider<ISchemaProvider> schemaProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later, inside get(), with a NullPointerException.
    assert module != null;
    this.module = module;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
  }

  @Override
  public CastleConstructionLogic get() {
    // The providers are called left to right in parameter order: player logic, then expansion
    // logic, then schema. If any of them throws, the module method never runs.
    CastleConstructionLogic provided = module.providesCastleConstructionLogic(playerLogicProvider.get(), expansionLogicProvider.get(), schemaProvider.get());
    // The module method is not marked @Nullable, so a null result fails here at once instead of
    // being injected as null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that builds the factory directly; it does no caching and no checks beyond
   * the constructor's asserts.
   */
  public static Factory<CastleConstructionLogic> create(LogicModule module,
                                                        Provider<IPlayerLogic> playerLogicProvider,
                                                        Provider<CastleExpansionLogic> expansionLogicProvider,
                                                        Provider<ISchemaProvider> schemaProvider) {
    return new LogicModule_ProvidesCastleConstructionLogicFactory(module, playerLogicProvider, expansionLogicProvider, schemaProvider);
  }
}
