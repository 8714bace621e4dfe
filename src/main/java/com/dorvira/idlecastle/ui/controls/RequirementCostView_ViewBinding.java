/*
 * Assigns RequirementCostView's three public fields from views found by id, and clears them again
 * on unbind. The one-argument constructor searches the view itself; the two-argument one searches
 * a given source view. Clearing the stored target first makes unbind a one-time call, so a second
 * call throws.
 */
package com.dorvira.idlecastle.ui.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idlecastle.R;
import com.dorvira.idlesystem.ui.controls.AmountView;

public class RequirementCostView_ViewBinding implements Unbinder {
  private RequirementCostView target;

  @UiThread
  public RequirementCostView_ViewBinding(RequirementCostView target) {
    this(target, target);
  }

  @UiThread
  public RequirementCostView_ViewBinding(RequirementCostView target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing or the view has another type, so a layout
    // mismatch fails at bind time instead of leaving a null field.
    target.requirementImage = Utils.findRequiredViewAsType(source, R.id.requirement_cost_image, "field 'requirementImage'", ImageView.class);
    target.requirementCount = Utils.findRequiredViewAsType(source, R.id.requirement_cost_count, "field 'requirementCount'", AmountView.class);
    // The root is looked up without a type check, since the field is a plain View.
    target.requirementRoot = Utils.findRequiredView(source, R.id.requirement_cost_root, "field 'requirementRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RequirementCostView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requirementImage = null;
    target.requirementCount = null;
    target.requirementRoot = null;
  }
}
