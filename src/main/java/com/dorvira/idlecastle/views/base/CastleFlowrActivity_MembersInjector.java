/*
 * Fills the game manager and restoration service fields of a CastleFlowrActivity, after first
 * calling an injector for its Flowr-based parent, AbstractFlowrActivity<Flowr>. It mirrors the
 * CastleActivity injector for the Flowr activity branch. The InstructionsActivity and
 * RegionActivity injectors accept a MembersInjector<CastleFlowrActivity> and call it before
 * setting their own fields.
 */
package com.dorvira.idlecastle.views.base;

import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.fueled.flowr.AbstractFlowrActivity;
import com.fueled.flowr.Flowr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CastleFlowrActivity_MembersInjector implements MembersInjector<CastleFlowrActivity> {
  /**
   * This field is typed for the parameterized parent, so the injector passed in must be a
   * MembersInjector<AbstractFlowrActivity<Flowr>>.
   */
  private final MembersInjector<AbstractFlowrActivity<Flowr>> supertypeInjector;
  private final Provider<IGameManager> gameManagerProvider;
  private final Provider<IRestorationService> restorationServiceProvider;

  public CastleFlowrActivity_MembersInjector(
      MembersInjector<AbstractFlowrActivity<Flowr>> supertypeInjector,
      Provider<IGameManager> gameManagerProvider,
      Provider<IRestorationService> restorationServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert gameManagerProvider != null;
    this.gameManagerProvider = gameManagerProvider;
    assert restorationServiceProvider != null;
    this.restorationServiceProvider = restorationServiceProvider;
  }

  @Override
  public void injectMembers(CastleFlowrActivity instance) {
    // A null target fails fast with a NullPointerException before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent runs first, then the two fields are set in declaration order.
    supertypeInjector.injectMembers(instance);
    instance.gameManager = gameManagerProvider.get();
    instance.restorationService = restorationServiceProvider.get();
  }

  public static MembersInjector<CastleFlowrActivity> create(
      MembersInjector<AbstractFlowrActivity<Flowr>> supertypeInjector,
      Provider<IGameManager> gameManagerProvider,
      Provider<IRestorationService> restorationServiceProvider) {
    return new CastleFlowrActivity_MembersInjector(
        supertypeInjector, gameManagerProvider, restorationServiceProvider);
  }
}
