/*
 * Fills four fields of an UnlockUpgradeDialog through Dagger's MembersInjector contract: player
 * logic, expansion logic, construction logic and resource manager. The parent ImmersiveDialog
 * injector runs first, then each field is assigned from its own Provider in that fixed order. The
 * injector keeps no state beyond the providers, so one instance can inject many dialogs.
 */
package com.dorvira.idlecastle.views.dialogs;

import com.dorvira.idlecastle.logic.CastleConstructionLogic;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnlockUpgradeDialog_MembersInjector implements MembersInjector<UnlockUpgradeDialog> {
  private final MembersInjector<ImmersiveDialog> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<CastleExpansionLogic> expansionLogicProvider;
  private final Provider<CastleConstructionLogic> constructionLogicProvider;
  /**
   * This field is typed for ResourceManager, while the RegionActivity injector supplies a
   * CastleResourceManager, so the dialog and the activity expect different resource types.
   */
  private final Provider<ResourceManager> resourceManagerProvider;

  public UnlockUpgradeDialog_MembersInjector(
      MembersInjector<ImmersiveDialog> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> expansionLogicProvider,
      Provider<CastleConstructionLogic> constructionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // Checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
    assert constructionLogicProvider != null;
    this.constructionLogicProvider = constructionLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(UnlockUpgradeDialog instance) {
    // A null target throws before any provider is used, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are set first. A throw from any get() below stops the remaining assignments;
    // for example, a failure in constructionLogicProvider leaves resourceManager unassigned.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.expansionLogic = expansionLogicProvider.get();
    instance.constructionLogic = constructionLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  /**
   * This factory forwards its arguments to the constructor unchanged.
   */
  public static MembersInjector<UnlockUpgradeDialog> create(
      MembersInjector<ImmersiveDialog> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> expansionLogicProvider,
      Provider<CastleConstructionLogic> constructionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new UnlockUpgradeDialog_MembersInjector(
        supertypeInjector,
        playerLogicProvider,
        expansionLogicProvider,
        constructionLogicProvider,
        resourceManagerProvider);
  }
}
