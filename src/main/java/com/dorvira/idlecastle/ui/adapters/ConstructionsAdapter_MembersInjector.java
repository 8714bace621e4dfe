/*
 * Injects two fields of a ConstructionsAdapter, the construction logic and the resource manager,
 * each from its own provider. injectMembers runs the BaseAdapter injector first, then assigns
 * constructionLogic, then resourceManager. create just calls the constructor with the same three
 * arguments.
 */
package com.dorvira.idlecastle.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idlecastle.logic.CastleConstructionLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstructionsAdapter_MembersInjector
    implements MembersInjector<ConstructionsAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<CastleConstructionLogic> constructionLogicProvider;
  private final Provider<ResourceManager> resourceManagerProvider;

  public ConstructionsAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<CastleConstructionLogic> constructionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // Each assert only guards against a null argument when assertions are enabled at run time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert constructionLogicProvider != null;
    this.constructionLogicProvider = constructionLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(ConstructionsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Every call asks each provider anew; whether that yields a shared object or a fresh one
    // depends on how the provider was bound.
    instance.constructionLogic = constructionLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<ConstructionsAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<CastleConstructionLogic> constructionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new ConstructionsAdapter_MembersInjector(
        supertypeInjector, constructionLogicProvider, resourceManagerProvider);
  }
}
