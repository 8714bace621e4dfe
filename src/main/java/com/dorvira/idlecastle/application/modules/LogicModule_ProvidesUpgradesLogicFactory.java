/*
 * Supplies an UpgradeLogic by resolving four dependencies (castle schema provider, player logic,
 * construction logic and expansion logic) and passing them to LogicModule.providesUpgradesLogic.
 * The constructor only stores the module and the providers. A dependency that cannot be built
 * therefore fails the first time get is called, not when this object is created.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.CastleConstructionLogic;
import com.dorvira.idlecastle.logic.UpgradeLogic;
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesUpgradesLogicFactory implements Factory<UpgradeLogic> {
  private final LogicModule module;

  private final Provider<ICastleSchemaProvider> schemaProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<CastleConstructionLogic> constructionLogicProvider;

  private final Provider<IExpansionLogic> expansionLogicProvider;

  public LogicModule_ProvidesUpgradesLogicFactory(LogicModule module,
      Provider<ICastleSchemaProvider> schemaProvider, Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleConstructionLogic> constructionLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider) {
    // Assertions guard each argument only when they are enabled.
    assert module != null;
    this.module = module;
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert constructionLogicProvider != null;
    this.constructionLogicProvider = constructionLogicProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public UpgradeLogic get() {
    // Java evaluates arguments left to right, so the schema provider is resolved first and the
    // expansion logic last. Under ProvidersModule, the ICastleSchemaProvider passed here is its
    // singleton.
    UpgradeLogic provided =
        module.providesUpgradesLogic(
            schemaProvider.get(),
            playerLogicProvider.get(),
            constructionLogicProvider.get(),
            expansionLogicProvider.get());
    // Rejects a null result so the failure points at this binding.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the factory as Factory<UpgradeLogic>.
   */
  public static Factory<UpgradeLogic> create(LogicModule module,
      Provider<ICastleSchemaProvider> schemaProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleConstructionLogic> constructionLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider) {
    return new LogicModule_ProvidesUpgradesLogicFactory(module, schemaProvider, playerLogicProvider,
        constructionLogicProvider, expansionLogicProvider);
  }
}
