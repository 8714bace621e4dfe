/*
 * Exposes CastleGameManager as IGameManager through LogicModule.providesGameManager, which returns
 * its argument. The interface and the concrete class therefore resolve to one object.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.CastleGameManager;
import com.dorvira.idlesystem.logic.common.IGameManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesGameManagerFactory implements Factory<IGameManager> {
  private final LogicModule module;
  private final Provider<CastleGameManager> castleGameManagerProvider;

  public LogicModule_ProvidesGameManagerFactory(LogicModule module,
                                                Provider<CastleGameManager> castleGameManagerProvider) {
    assert module != null;
    this.module = module;
    // These asserts run only when the JVM has assertions enabled.
    assert castleGameManagerProvider != null;
    this.castleGameManagerProvider = castleGameManagerProvider;
  }

  @Override
  public IGameManager get() {
    // The provider supplies the concrete game manager, and the module method returns that same
    // reference typed as IGameManager.
    IGameManager provided = module.providesGameManager(castleGameManagerProvider.get());
    // This fails only when the CastleGameManager provider itself returned null, because the module
    // method adds nothing.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IGameManager> create(LogicModule module,
                                             Provider<CastleGameManager> castleGameManagerProvider) {
    return new LogicModule_ProvidesGameManagerFactory(module, castleGameManagerProvider);
  }
}
