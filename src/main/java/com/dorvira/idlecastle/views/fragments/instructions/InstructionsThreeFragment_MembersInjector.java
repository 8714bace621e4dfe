/*
 * Fills the resourceManager field of an InstructionsThreeFragment. The BaseFragment supertype
 * injector runs first, and then a ResourceManager is taken from the stored provider, a fresh get
 * call for each injection.
 */
package com.dorvira.idlecastle.views.fragments.instructions;

import com.dorvira.idlecastle.views.fragments.BaseFragment;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstructionsThreeFragment_MembersInjector implements MembersInjector<InstructionsThreeFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ResourceManager> resourceManagerProvider;

  public InstructionsThreeFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(InstructionsThreeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype step comes first, so if it throws, resourceManager is never assigned on this
    // instance.
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<InstructionsThreeFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ResourceManager> resourceManagerProvider) {
    return new InstructionsThreeFragment_MembersInjector(
        supertypeInjector, resourceManagerProvider);
  }
}
