/*
 * Injects two dependencies into a RequirementsHolderLayout that already exists. The LinearLayout
 * supertype injector runs first, then a resource manager and a player logic object are each taken
 * from their own provider and stored on the layout. The create factory builds the injector from
 * the same three collaborators. Fields are set in a fixed order, but neither lookup depends on the
 * other.
 */
package com.dorvira.idlecastle.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequirementsHolderLayout_MembersInjector implements MembersInjector<RequirementsHolderLayout> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<CastleResourceManager> resourceManagerProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;

  public RequirementsHolderLayout_MembersInjector(MembersInjector<LinearLayout> supertypeInjector,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    // These checks run only with assertions enabled; without them a null provider is kept and
    // fails with a NullPointerException on first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(RequirementsHolderLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the supertype injector first fills inherited members before this type's own fields.
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
    // Each injection calls get() again, so sharing one player logic object across layouts depends
    // on the provider's scope.
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<RequirementsHolderLayout> create(MembersInjector<LinearLayout> supertypeInjector,
      Provider<CastleResourceManager> resourceManagerProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new RequirementsHolderLayout_MembersInjector(supertypeInjector, resourceManagerProvider, playerLogicProvider);
  }
}
