/*
 * Fills the dependency fields of a CastleDetectionModule. The RegionDetectionModule supertype
 * injector runs first, then the expansion logic, drawing logic, schema provider and buffer logic
 * are fetched from four providers and stored on the instance. The providers are kept as final
 * fields and asked again on every injectMembers call, so the objects a module receives depend on
 * each provider's own scoping.
 */
package com.dorvira.idlecastle.views.modules.detection;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.logic.DrawingLogic;
import com.dorvira.idlecastle.logic.common.IBufferLogic;
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CastleDetectionModule_MembersInjector implements MembersInjector<CastleDetectionModule> {
  private final MembersInjector<RegionDetectionModule> supertypeInjector;
  private final Provider<CastleExpansionLogic> expansionLogicProvider;
  private final Provider<DrawingLogic> drawingLogicProvider;
  private final Provider<ICastleSchemaProvider> schemaProvider;
  private final Provider<IBufferLogic> bufferLogicProvider;

  public CastleDetectionModule_MembersInjector(
      MembersInjector<RegionDetectionModule> supertypeInjector,
      Provider<CastleExpansionLogic> expansionLogicProvider,
      Provider<DrawingLogic> drawingLogicProvider,
      Provider<ICastleSchemaProvider> schemaProvider,
      Provider<IBufferLogic> bufferLogicProvider) {
    // Each assert runs only with assertions enabled; otherwise a null provider is accepted here
    // and throws a NullPointerException the first time injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
    assert drawingLogicProvider != null;
    this.drawingLogicProvider = drawingLogicProvider;
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
    assert bufferLogicProvider != null;
    this.bufferLogicProvider = bufferLogicProvider;
  }

  @Override
  public void injectMembers(CastleDetectionModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields come first, so the fields of RegionDetectionModule and its own supertypes
    // are set before the four castle fields below.
    supertypeInjector.injectMembers(instance);
    instance.expansionLogic = expansionLogicProvider.get();
    instance.drawingLogic = drawingLogicProvider.get();
    instance.schemaProvider = schemaProvider.get();
    instance.bufferLogic = bufferLogicProvider.get();
  }

  public static MembersInjector<CastleDetectionModule> create(
      MembersInjector<RegionDetectionModule> supertypeInjector,
      Provider<CastleExpansionLogic> expansionLogicProvider,
      Provider<DrawingLogic> drawingLogicProvider,
      Provider<ICastleSchemaProvider> schemaProvider,
      Provider<IBufferLogic> bufferLogicProvider) {
    // create just forwards its arguments to the constructor, in the same order.
    return new CastleDetectionModule_MembersInjector(
        supertypeInjector,
        expansionLogicProvider,
        drawingLogicProvider,
        schemaProvider,
        bufferLogicProvider);
  }
}
