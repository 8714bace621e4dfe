/*
 * Supplies the player logic and the castle expansion logic to an ElementalAdapter. The constructor
 * stores one BaseAdapter injector and two providers. injectMembers rejects null, lets the
 * BaseAdapter injector handle the inherited part, then writes playerLogic and expansionLogic
 * straight into the adapter's fields.
 */
package com.dorvira.idlecastle.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElementalAdapter_MembersInjector
    implements MembersInjector<ElementalAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<CastleExpansionLogic> expansionLogicProvider;

  public ElementalAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> expansionLogicProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public void injectMembers(ElementalAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first so that inherited members are handled before this class's own
    // fields are set.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.expansionLogic = expansionLogicProvider.get();
  }

  /**
   * create takes the same arguments as the constructor and just wraps them in a new injector.
   */
  public static MembersInjector<ElementalAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<CastleExpansionLogic> expansionLogicProvider) {
    return new ElementalAdapter_MembersInjector(
        supertypeInjector, playerLogicProvider, expansionLogicProvider);
  }
}
