/*
 * Sets the expansion-logic field of a BuyConfigurationPickerView from a Dagger provider after
 * running the LinearLayout supertype injector. The provider is stored at construction and queried
 * once per injectMembers call.
 */
package com.dorvira.idlecastle.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlecastle.logic.CastleExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyConfigurationPickerView_MembersInjector implements MembersInjector<BuyConfigurationPickerView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<CastleExpansionLogic> expansionLogicProvider;

  public BuyConfigurationPickerView_MembersInjector(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<CastleExpansionLogic> expansionLogicProvider) {
    // Checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public void injectMembers(BuyConfigurationPickerView instance) {
    // Null views are rejected before the supertype injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the single subclass field.
    supertypeInjector.injectMembers(instance);
    instance.expansionLogic = expansionLogicProvider.get();
  }

  public static MembersInjector<BuyConfigurationPickerView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<CastleExpansionLogic> expansionLogicProvider) {
    return new BuyConfigurationPickerView_MembersInjector(
        supertypeInjector, expansionLogicProvider);
  }
}
