/*
 * Finds ClickerView's five bound child views by id under a source view and assigns them to its
 * fields. unbind nulls those fields and drops the target. The one-argument constructor searches
 * the view's own hierarchy.
 */
package com.dorvira.idlecastle.ui.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idlecastle.R;

public class ClickerView_ViewBinding implements Unbinder {
  private ClickerView target;

  @UiThread
  public ClickerView_ViewBinding(ClickerView target) {
    this(target, target);
  }

  @UiThread
  public ClickerView_ViewBinding(ClickerView target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is absent or the view has another type. The
    // string names the field in that error.
    target.resourceImage = Utils.findRequiredViewAsType(source, R.id.resource_image, "field 'resourceImage'", ImageView.class);
    target.resourceAnimationView = Utils.findRequiredViewAsType(source, R.id.resource_animation_view, "field 'resourceAnimationView'", FrameLayout.class);
    target.animationSpace = Utils.findRequiredViewAsType(source, R.id.animation_space, "field 'animationSpace'", ConstraintLayout.class);
    target.bonusProgressBar = Utils.findRequiredViewAsType(source, R.id.bonus_progressbar, "field 'bonusProgressBar'", ProgressBar.class);
    target.clickBonusCount = Utils.findRequiredViewAsType(source, R.id.click_bonus_count, "field 'clickBonusCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickerView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views remain in the hierarchy; only the view's references to them are cleared.
    target.resourceImage = null;
    target.resourceAnimationView = null;
    target.animationSpace = null;
    target.bonusProgressBar = null;
    target.clickBonusCount = null;
  }
}
