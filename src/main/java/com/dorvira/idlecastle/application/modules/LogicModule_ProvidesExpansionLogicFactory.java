/*
 * Exposes CastleExpansionLogic as IExpansionLogic through LogicModule.providesExpansionLogic,
 * which returns its argument. Requests for either type therefore get the same object.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesExpansionLogicFactory implements Factory<IExpansionLogic> {
  private final LogicModule module;
  private final Provider<CastleExpansionLogic> expansionLogicProvider;

  public LogicModule_ProvidesExpansionLogicFactory(LogicModule module,
                                                   Provider<CastleExpansionLogic> expansionLogicProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled; with them off, a null provider fails later in
    // get().
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public IExpansionLogic get() {
    // No new object is created here; the expansion logic from the provider is returned as its
    // interface type.
    IExpansionLogic provided = module.providesExpansionLogic(expansionLogicProvider.get());
    // Since the module method passes its input through, this fires only when the concrete provider
    // returned null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IExpansionLogic> create(LogicModule module,
                                                Provider<CastleExpansionLogic> expansionLogicProvider) {
    return new LogicModule_ProvidesExpansionLogicFactory(module, expansionLogicProvider);
  }
}
