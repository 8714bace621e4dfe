/*
 * Injects two dependencies into an UpgradesImageView. The ImageView supertype's injector runs
 * first, then a resource manager and a drawing logic object are each taken from their own provider
 * and stored on the view. The create factory and the constructor keep all three collaborators for
 * every later injection.
 */
package com.dorvira.idlecastle.ui.controls;

import android.widget.ImageView;

import com.dorvira.idlecastle.logic.DrawingLogic;
import com.dorvira.idlecastle.logic.utils.CastleResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradesImageView_MembersInjector implements MembersInjector<UpgradesImageView> {
  private final MembersInjector<ImageView> supertypeInjector;
  private final Provider<CastleResourceManager> resourceManagerProvider;
  private final Provider<DrawingLogic> drawingLogicProvider;

  public UpgradesImageView_MembersInjector(MembersInjector<ImageView> supertypeInjector,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<DrawingLogic> drawingLogicProvider) {
    // These asserts check nothing unless assertions are enabled, so a null provider can be stored
    // and only fail when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert drawingLogicProvider != null;
    this.drawingLogicProvider = drawingLogicProvider;
  }

  @Override
  public void injectMembers(UpgradesImageView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before this type's own fields.
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
    // get() runs on each injection, so whether views share one drawing logic object depends on the
    // provider's scope.
    instance.drawingLogic = drawingLogicProvider.get();
  }

  public static MembersInjector<UpgradesImageView> create(MembersInjector<ImageView> supertypeInjector,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<DrawingLogic> drawingLogicProvider) {
    return new UpgradesImageView_MembersInjector(supertypeInjector, resourceManagerProvider, drawingLogicProvider);
  }
}
