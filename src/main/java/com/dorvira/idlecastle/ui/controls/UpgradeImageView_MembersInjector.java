/*
 * Fills the injected field of an UpgradeImageView. The ImageView supertype's injector runs first,
 * then a ResourceManager from the idlesystem package is taken from its provider and stored on the
 * view. The static create factory builds the injector from these same two collaborators.
 */
package com.dorvira.idlecastle.ui.controls;

import android.widget.ImageView;

import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeImageView_MembersInjector implements MembersInjector<UpgradeImageView> {
  private final MembersInjector<ImageView> supertypeInjector;
  private final Provider<ResourceManager> resourceManagerProvider;

  public UpgradeImageView_MembersInjector(MembersInjector<ImageView> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    // Only effective with assertions enabled; otherwise a null value is kept until injectMembers
    // uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(UpgradeImageView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field takes the base ResourceManager type, so any provider of that type can satisfy it.
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<UpgradeImageView> create(MembersInjector<ImageView> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    return new UpgradeImageView_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
