/*
 * Attaches the child views of a BonusView's inflated layout to its annotated fields, and clears
 * them again on unbind. Binding happens once in the constructor. A single unbind call then nulls
 * the fields and forgets the target.
 */
package com.dorvira.idlecastle.ui.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idlecastle.R;

public class BonusView_ViewBinding implements Unbinder {
  private BonusView target;

  @UiThread
  public BonusView_ViewBinding(BonusView target) {
    // The view itself is the lookup root, because BonusView inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public BonusView_ViewBinding(BonusView target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; otherwise it fails with an error
    // that quotes the field description.
    target.bonusTitle = Utils.findRequiredViewAsType(source, R.id.bonus_title, "field 'bonusTitle'", TextView.class);
    target.bonusHolder = Utils.findRequiredViewAsType(source, R.id.bonus_holder, "field 'bonusHolder'", LinearLayout.class);
    target.requirementsHolder = Utils.findRequiredViewAsType(source, R.id.requirements_holder, "field 'requirementsHolder'", LinearLayout.class);
    target.requirementText = Utils.findRequiredViewAsType(source, R.id.requirements_text, "field 'requirementText'", TextView.class);
    target.bonusText = Utils.findRequiredViewAsType(source, R.id.bonus_text, "field 'bonusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusView target = this.target;
    // unbind works only once; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bonusTitle = null;
    target.bonusHolder = null;
    target.requirementsHolder = null;
    target.requirementText = null;
    target.bonusText = null;
  }
}
