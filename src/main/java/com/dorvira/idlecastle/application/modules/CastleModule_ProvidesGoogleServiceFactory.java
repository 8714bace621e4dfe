/*
 * Adapts CastleModule.providesGoogleService into a Dagger Factory for IGoogleService. The
 * constructor stores the module and six providers. get() resolves each provider once, in the
 * module method's parameter order, and forwards the values. The class caches nothing, so keeping
 * one shared instance has to happen outside it.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.common.IGoogleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastleModule_ProvidesGoogleServiceFactory implements Factory<IGoogleService> {
  private final CastleModule module;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<IStateProvider> stateProvider;
  private final Provider<ICurrentActivityProvider> activityProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<ILeaderboardProvider> leaderboardProvider;
  private final Provider<ITimeProvider> timeProvider;

  public CastleModule_ProvidesGoogleServiceFactory(
      CastleModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IStateProvider> stateProvider,
      Provider<ICurrentActivityProvider> activityProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ILeaderboardProvider> leaderboardProvider,
      Provider<ITimeProvider> timeProvider) {
    // Null checks that fire only with assertions enabled; without them a null provider surfaces
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert leaderboardProvider != null;
    this.leaderboardProvider = leaderboardProvider;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
  }

  @Override
  public IGoogleService get() {
    // All six providers are resolved before GoogleService is constructed, and each may build
    // objects itself, such as a new CastleResourceManager through the ResourceManager binding.
    IGoogleService provided = module.providesGoogleService(playerLogicProvider.get(), stateProvider.get(), activityProvider.get(), resourceManagerProvider.get(), leaderboardProvider.get(), timeProvider.get());
    // Rejects a null result, because the module method is not marked @Nullable and callers rely on
    // getting a value.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory taking the same seven arguments, in the same order, as the constructor.
   */
  public static Factory<IGoogleService> create(
      CastleModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IStateProvider> stateProvider,
      Provider<ICurrentActivityProvider> activityProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ILeaderboardProvider> leaderboardProvider,
      Provider<ITimeProvider> timeProvider) {
    return new CastleModule_ProvidesGoogleServiceFactory(module, playerLogicProvider, stateProvider, activityProvider, resourceManagerProvider, leaderboardProvider, timeProvider);
  }
}
