/*
 * Fills CostView's resourceManager field. It runs the LinearLayout supertype injector first, then
 * takes one value from the provider. create wraps the constructor. A null target throws before any
 * provider is asked.
 */
package com.dorvira.idlecastle.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CostView_MembersInjector implements MembersInjector<CostView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<ResourceManager> resourceManagerProvider;

  public CostView_MembersInjector(
    MembersInjector<LinearLayout> supertypeInjector,
    Provider<ResourceManager> resourceManagerProvider) {
    // The null checks apply only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(CostView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<CostView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    return new CostView_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
