/*
 * Builds the IPlayerLogic by calling LogicModule.providesCastlePlayerLogic with five dependencies
 * pulled from their providers. Almost every other logic object in the module takes this player
 * logic as a parameter. Each get() calls the module method again and caches nothing. Sharing one
 * PlayerLogic across those objects therefore depends on the scoping around this factory.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesCastlePlayerLogicFactory implements Factory<IPlayerLogic> {
  private final LogicModule module;
  /**
   * Backed by an unscoped binding, so each get() builds a new CastlePlayerCreationLogic for the
   * new PlayerLogic.
   */
  private final Provider<IPlayerCreationLogic> playerCreationLogicProvider;
  private final Provider<IGenesis> genesisProvider;
  private final Provider<IStateProvider> stateProvider;
  private final Provider<IPricesCalculator> pricesCalculatorProvider;
  private final Provider<ITimeProvider> timeProvider;

  public LogicModule_ProvidesCastlePlayerLogicFactory(LogicModule module,
                                                      Provider<IPlayerCreationLogic> playerCreationLogicProvider,
                                                      Provider<IGenesis> genesisProvider,
                                                      Provider<IStateProvider> stateProvider,
                                                      Provider<IPricesCalculator> pricesCalculatorProvider,
                                                      Provider<ITimeProvider> timeProvider) {
    // Active only with assertions enabled; otherwise a null provider is stored and fails as a
    // NullPointerException once get() calls it.
    assert module != null;
    this.module = module;
    assert playerCreationLogicProvider != null;
    this.playerCreationLogicProvider = playerCreationLogicProvider;
    assert genesisProvider != null;
    this.genesisProvider = genesisProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
  }

  @Override
  public IPlayerLogic get() {
    // Fetch order is creation logic, genesis, state, prices calculator, time. Creation logic
    // itself needs genesis and the prices calculator, so those two bindings are resolved once for
    // the creation logic and once more here.
    IPlayerLogic provided = module.providesCastlePlayerLogic(playerCreationLogicProvider.get(), genesisProvider.get(), stateProvider.get(), pricesCalculatorProvider.get(), timeProvider.get());
    // A null from the non-@Nullable module method is rejected here instead of being injected into
    // the other logic objects.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static builder; the argument order must match the constructor's parameter order.
   */
  public static Factory<IPlayerLogic> create(LogicModule module,
                                             Provider<IPlayerCreationLogic> playerCreationLogicProvider,
                                             Provider<IGenesis> genesisProvider,
                                             Provider<IStateProvider> stateProvider,
                                             Provider<IPricesCalculator> pricesCalculatorProvider,
                                             Provider<ITimeProvider> timeProvider) {
    return new LogicModule_ProvidesCastlePlayerLogicFactory(module, playerCreationLogicProvider, genesisProvider, stateProvider, pricesCalculatorProvider, timeProvider);
  }
}
