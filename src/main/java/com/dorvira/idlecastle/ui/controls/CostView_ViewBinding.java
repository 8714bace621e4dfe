package com.dorvira.idlecastle.ui.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idlecastle.R;
import com.dorvira.idlesystem.ui.controls.AmountView;

/**
 * Finds CostView's amount and image children by id and assigns them to its public fields. unbind
 * nulls both fields and drops the target, so a second unbind throws.
 */
public class CostView_ViewBinding implements Unbinder {
  private CostView target;

  @UiThread
  public CostView_ViewBinding(CostView target) {
    this(target, target);
  }

  @UiThread
  public CostView_ViewBinding(CostView target, View source) {
    this.target = target;

    // Missing ids or mismatched view types fail here, at construction, rather than on first use.
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'totalAmount'", AmountView.class);
    target.resourceImage = Utils.findRequiredViewAsType(source, R.id.cost_resource, "field 'resourceImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalAmount = null;
    target.resourceImage = null;
  }
}
