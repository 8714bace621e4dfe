/*
 * Builds the CastleGameManager, which has the most dependencies in the module. It holds one
 * provider per parameter of LogicModule.providesCastleGameManager. On each get() it resolves all
 * nine dependencies in parameter order and passes them to the module method, then rejects a null
 * result. The factory keeps no instance, so a single shared game manager depends on the scoping
 * applied around this factory, not on anything in it.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.CastleGameManager;
import com.dorvira.idlecastle.logic.providers.CastleStateProvider;
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idlesystem.ui.modules.NetworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesCastleGameManagerFactory implements Factory<CastleGameManager> {
  private final LogicModule module;
  private final Provider<IPlayerLogic> playerLogicProvider;
  /**
   * Typed as IExpansionLogic, which the module maps to the singleton CastleExpansionLogic.
   */
  private final Provider<IExpansionLogic> expansionLogicProvider;
  /**
   * That binding is unscoped, so each get() here receives a different creation-logic object from
   * the one PlayerLogic holds.
   */
  private final Provider<IPlayerCreationLogic> playerCreationLogicProvider;
  /**
   * Typed as the concrete CastleStateProvider, so it is resolved from a binding for that exact
   * class, not from the IStateProvider binding used by the expansion and player logic.
   */
  private final Provider<CastleStateProvider> stateProvider;
  private final Provider<ITimeProvider> timeProvider;
  private final Provider<IRestorationService> restorationServiceProvider;
  private final Provider<IGoogleService> googleServiceProvider;
  private final Provider<NetworkService> networkServiceProvider;
  /**
   * Typed as ICastleSchemaProvider, not ISchemaProvider, which the construction and bonus logic
   * request instead.
   */
  private final Provider<ICastleSchemaProvider> schemaProvider;

  public LogicModule_ProvidesCastleGameManagerFactory(LogicModule module,
                                                      Provider<IPlayerLogic> playerLogicProvider,
                                                      Provider<IExpansionLogic> expansionLogicProvider,
                                                      Provider<IPlayerCreationLogic> playerCreationLogicProvider,
                                                      Provider<CastleStateProvider> stateProvider,
                                                      Provider<ITimeProvider> timeProvider,
                                                      Provider<IRestorationService> restorationServiceProvider,
                                                      Provider<IGoogleService> googleServiceProvider,
                                                      Provider<NetworkService> networkServiceProvider,
                                                      Provider<ICastleSchemaProvider> schemaProvider) {
    // The asserts only fire with assertions enabled. Without them, any null provider is kept and
    // fails later at the matching .get() call inside get().
    assert module != null;
    this.module = module;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
    assert playerCreationLogicProvider != null;
    this.playerCreationLogicProvider = playerCreationLogicProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
    assert restorationServiceProvider != null;
    this.restorationServiceProvider = restorationServiceProvider;
    assert googleServiceProvider != null;
    this.googleServiceProvider = googleServiceProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
  }

  @Override
  public CastleGameManager get() {
    // The nine providers are called in this fixed order: player logic, expansion, creation logic,
    // state, time, restoration, Google service, network, schema. If one throws, the ones after it
    // are never called. Because the expansion singleton itself needs the player logic, the player
    // logic is already built by the time the expansion provider runs.
    CastleGameManager provided = module.providesCastleGameManager(playerLogicProvider.get(), expansionLogicProvider.get(), playerCreationLogicProvider.get(), stateProvider.get(), timeProvider.get(), restorationServiceProvider.get(), googleServiceProvider.get(), networkServiceProvider.get(), schemaProvider.get());
    // The module method is not marked @Nullable, so a null game manager fails here, before it can
    // be handed out as either CastleGameManager or IGameManager.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static builder with the same nine-provider parameter order as the constructor; swapping two
   * providers of the same type would still compile.
   */
  public static Factory<CastleGameManager> create(LogicModule module,
                                                 Provider<IPlayerLogic> playerLogicProvider,
                                                 Provider<IExpansionLogic> expansionLogicProvider,
                                                 Provider<IPlayerCreationLogic> playerCreationLogicProvider,
                                                 Provider<CastleStateProvider> stateProvider,
                                                 Provider<ITimeProvider> timeProvider,
                                                 Provider<IRestorationService> restorationServiceProvider,
                                                 Provider<IGoogleService> googleServiceProvider,
                                                 Provider<NetworkService> networkServiceProvider,
                                                 Provider<ICastleSchemaProvider> schemaProvider) {
    return new LogicModule_ProvidesCastleGameManagerFactory(module, playerLogicProvider, expansionLogicProvider, playerCreationLogicProvider, stateProvider, timeProvider, restorationServiceProvider, googleServiceProvider, networkServiceProvider, schemaProvider);
  }
}
