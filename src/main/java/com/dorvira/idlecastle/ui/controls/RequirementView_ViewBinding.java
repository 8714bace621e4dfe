/*
 * Assigns RequirementView's image, count and root fields from views found by id, and clears them
 * on unbind. The one-argument form searches the view itself. unbind clears the stored target
 * before it touches the fields, so a repeated call throws instead of clearing twice.
 */
package com.dorvira.idlecastle.ui.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idlecastle.R;

public class RequirementView_ViewBinding implements Unbinder {
  private RequirementView target;

  @UiThread
  public RequirementView_ViewBinding(RequirementView target) {
    this(target, target);
  }

  @UiThread
  public RequirementView_ViewBinding(RequirementView target, View source) {
    this.target = target;

    target.requirementImage = Utils.findRequiredViewAsType(source, R.id.requirement_image, "field 'requirementImage'", ImageView.class);
    // The count must be a TextView here; any other view type under this id makes the lookup throw.
    target.requirementCount = Utils.findRequiredViewAsType(source, R.id.requirement_count, "field 'requirementCount'", TextView.class);
    target.requirementRoot = Utils.findRequiredView(source, R.id.requirement_root, "field 'requirementRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RequirementView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields is what makes a second unbind call fail the
    // null check above.
    this.target = null;

    target.requirementImage = null;
    target.requirementCount = null;
    target.requirementRoot = null;
  }
}
