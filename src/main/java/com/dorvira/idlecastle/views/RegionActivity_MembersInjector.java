/*
 * Fills the injectable fields of a RegionActivity through Dagger's MembersInjector contract. After
 * the supertype injector sets the CastleFlowrActivity fields, five fields are filled in a fixed
 * order from their Providers: expansion logic, sound module, player logic, resource manager and ad
 * service. The injector holds only these providers, so one instance can serve any number of
 * activities.
 */
package com.dorvira.idlecastle.views;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlecastle.views.base.CastleFlowrActivity;
import com.dorvira.idlecastle.views.modules.SoundModule;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.service.AdService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionActivity_MembersInjector implements MembersInjector<RegionActivity> {
  private final MembersInjector<CastleFlowrActivity> supertypeInjector;
  /**
   * This provider supplies CastleExpansionLogic but is written into the activity's universeLogic
   * field; the names differ and only the type ties them together.
   */
  private final Provider<CastleExpansionLogic> universeLogicProvider;
  private final Provider<SoundModule> soundModuleProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<CastleResourceManager> resourceManagerProvider;
  private final Provider<AdService> adServiceProvider;

  public RegionActivity_MembersInjector(
      MembersInjector<CastleFlowrActivity> supertypeInjector,
      Provider<CastleExpansionLogic> universeLogicProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<AdService> adServiceProvider) {
    // Assert statements are skipped unless assertions are enabled, so these lines do not guarantee
    // non-null providers at run time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert universeLogicProvider != null;
    this.universeLogicProvider = universeLogicProvider;
    assert soundModuleProvider != null;
    this.soundModuleProvider = soundModuleProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert adServiceProvider != null;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public void injectMembers(RegionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the subclass's own. An exception from any get() below
    // leaves the later fields in this list unassigned; for example, a failure at playerLogic
    // leaves resourceManager and adService unset.
    supertypeInjector.injectMembers(instance);
    instance.universeLogic = universeLogicProvider.get();
    instance.soundModule = soundModuleProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.adService = adServiceProvider.get();
  }

  /**
   * This static factory passes its arguments to the constructor in the same order.
   */
  public static MembersInjector<RegionActivity> create(
      MembersInjector<CastleFlowrActivity> supertypeInjector,
      Provider<CastleExpansionLogic> universeLogicProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<AdService> adServiceProvider) {
    return new RegionActivity_MembersInjector(
        supertypeInjector,
        universeLogicProvider,
        soundModuleProvider,
        playerLogicProvider,
        resourceManagerProvider,
        adServiceProvider);
  }
}
