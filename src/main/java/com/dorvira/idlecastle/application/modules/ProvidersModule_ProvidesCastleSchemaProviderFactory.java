/*
 * Supplies an ICastleSchemaProvider by passing a ResourceManager from its provider to
 * ProvidersModule.providesCastleSchemaProvider. A null result is rejected.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesCastleSchemaProviderFactory implements Factory<ICastleSchemaProvider> {
  private final ProvidersModule module;

  private final Provider<ResourceManager> resourceManagerProvider;

  public ProvidersModule_ProvidesCastleSchemaProviderFactory(ProvidersModule module,
      Provider<ResourceManager> resourceManagerProvider) {
    assert module != null;
    this.module = module;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public ICastleSchemaProvider get() {
    // Calls the module method directly, and that method constructs a new object each time. Calling
    // get twice on this factory therefore yields two CastleSchemaProviders. The singleton caching
    // declared on the module method is not applied inside this class.
    ICastleSchemaProvider provided =
        module.providesCastleSchemaProvider(resourceManagerProvider.get());
    // Turns a null result into an exception that names the binding.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ICastleSchemaProvider> create(ProvidersModule module,
      Provider<ResourceManager> resourceManagerProvider) {
    return new ProvidersModule_ProvidesCastleSchemaProviderFactory(module, resourceManagerProvider);
  }
}
