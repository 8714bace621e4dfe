/*
 * Fills the dependency fields of a RegionDetectionModule. An AreaDetectionModule supertype
 * injector runs first, then a castle schema provider, a resource manager and player logic are
 * fetched from their providers and assigned. The providers are fixed at construction, and each
 * injectMembers call fetches from them anew.
 */
package com.dorvira.idlecastle.views.modules.detection;

import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider;
import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionDetectionModule_MembersInjector implements MembersInjector<RegionDetectionModule> {
  private final MembersInjector<AreaDetectionModule> supertypeInjector;
  private final Provider<ICastleSchemaProvider> castleSchemaProvider;
  private final Provider<CastleResourceManager> resourceManagerProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;

  public RegionDetectionModule_MembersInjector(
      MembersInjector<AreaDetectionModule> supertypeInjector,
      Provider<ICastleSchemaProvider> castleSchemaProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    // With assertions disabled these checks are skipped, and a null provider is kept until
    // injectMembers calls get on it and a NullPointerException results.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert castleSchemaProvider != null;
    this.castleSchemaProvider = castleSchemaProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(RegionDetectionModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The AreaDetectionModule fields are set before the three region fields, so if the supertype
    // step throws, none of these three is assigned.
    supertypeInjector.injectMembers(instance);
    instance.castleSchemaProvider = castleSchemaProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<RegionDetectionModule> create(
      MembersInjector<AreaDetectionModule> supertypeInjector,
      Provider<ICastleSchemaProvider> castleSchemaProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new RegionDetectionModule_MembersInjector(
        supertypeInjector, castleSchemaProvider, resourceManagerProvider, playerLogicProvider);
  }
}
