/*
 * Fills the injected field of a PickRegionView that already exists. The LinearLayout supertype's
 * injector runs first, then a resource manager is taken from its provider and stored on the view.
 * The static create factory and the constructor keep both collaborators for every later call.
 */
package com.dorvira.idlecastle.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlecastle.logic.utils.CastleResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickRegionView_MembersInjector implements MembersInjector<PickRegionView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<CastleResourceManager> resourceManagerProvider;

  public PickRegionView_MembersInjector(MembersInjector<LinearLayout> supertypeInjector,
      Provider<CastleResourceManager> resourceManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails only on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(PickRegionView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether views share one manager depends on how the
    // provider is scoped.
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<PickRegionView> create(MembersInjector<LinearLayout> supertypeInjector,
      Provider<CastleResourceManager> resourceManagerProvider) {
    return new PickRegionView_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
