/*
 * Fills the three injectable fields of a CastleCloudsLogic instance from Dagger providers. The
 * providers are captured once in the constructor, and each injectMembers call asks every provider
 * for a value and assigns it straight to the instance's fields, so those fields must be visible
 * from this package.
 */
package com.dorvira.idlecastle.logic;

import com.dorvira.idlecastle.logic.common.IBufferLogic;
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider;
import com.dorvira.idlecastle.logic.utils.CastleResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CastleCloudsLogic_MembersInjector implements MembersInjector<CastleCloudsLogic> {
  private final Provider<ICastleSchemaProvider> schemaProvider;

  private final Provider<CastleResourceManager> resourceManagerProvider;

  private final Provider<IBufferLogic> bufferLogicProvider;

  public CastleCloudsLogic_MembersInjector(
      Provider<ICastleSchemaProvider> schemaProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<IBufferLogic> bufferLogicProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert bufferLogicProvider != null;
    this.bufferLogicProvider = bufferLogicProvider;
  }

  @Override
  public void injectMembers(CastleCloudsLogic instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched on every call, so whether instances share objects depends on how each
    // provider is bound.
    instance.schemaProvider = schemaProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.bufferLogic = bufferLogicProvider.get();
  }

  public static MembersInjector<CastleCloudsLogic> create(
      Provider<ICastleSchemaProvider> schemaProvider,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<IBufferLogic> bufferLogicProvider) {
    return new CastleCloudsLogic_MembersInjector(
        schemaProvider, resourceManagerProvider, bufferLogicProvider);
  }
}
