/*
 * Builds a CastleExpansionLogic from four providers by calling
 * LogicModule.providesCastleExpansionLogic. get() resolves the player logic, state provider,
 * restoration service and ad service in that order. It holds no result between calls, so each
 * get() produces a new call to the module method.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.common.IRestorationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesCastleExpansionLogicFactory implements Factory<CastleExpansionLogic> {
  private final LogicModule module;
  private final Provider<IPlayerLogic> playerLogicProvider;
  /**
   * Typed as IStateProvider, which matches the module parameter; a binding for a concrete state
   * provider class would not satisfy it.
   */
  private final Provider<IStateProvider> stateProvider;
  private final Provider<IRestorationService> restorationServiceProvider;
  private final Provider<AdService> adServiceProvider;

  public LogicModule_ProvidesCastleExpansionLogicFactory(LogicModule module,
                                                         Provider<IPlayerLogic> playerLogicProvider,
                                                         Provider<IStateProvider> stateProvider,
                                                         Provider<IRestorationService> restorationServiceProvider,
                                                         Provider<AdService> adServiceProvider) {
    // Checked only when assertions are enabled; with them off, a null provider shows up later as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert restorationServiceProvider != null;
    this.restorationServiceProvider = restorationServiceProvider;
    assert adServiceProvider != null;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public CastleExpansionLogic get() {
    // The four dependencies are fetched in parameter order before the module method is called. If
    // the ad service provider throws, the three providers already called have still done their
    // work.
    CastleExpansionLogic provided = module.providesCastleExpansionLogic(playerLogicProvider.get(), stateProvider.get(), restorationServiceProvider.get(), adServiceProvider.get());
    // A null from the non-@Nullable module method becomes an immediate NullPointerException, so a
    // null expansion logic never reaches the construction logic or the game manager.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds a factory from the module and the four providers; the argument order must match the
   * constructor's.
   */
  public static Factory<CastleExpansionLogic> create(LogicModule module,
                                                     Provider<IPlayerLogic> playerLogicProvider,
                                                     Provider<IStateProvider> stateProvider,
                                                     Provider<IRestorationService> restorationServiceProvider,
                                                     Provider<AdService> adServiceProvider) {
    return new LogicModule_ProvidesCastleExpansionLogicFactory(module, playerLogicProvider, stateProvider, restorationServiceProvider, adServiceProvider);
  }
}
