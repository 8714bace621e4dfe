/*
 * Binds the gold_resource view of ResourcesBarFragment into goldResourceView, and unbind sets it
 * back to null.
 */
package com.dorvira.idlecastle.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idlecastle.R;
import com.dorvira.idlesystem.ui.controls.SlimResourceView;

public class ResourcesBarFragment_ViewBinding implements Unbinder {
  private ResourcesBarFragment target;

  @UiThread
  public ResourcesBarFragment_ViewBinding(ResourcesBarFragment target, View source) {
    this.target = target;

    // Throws if gold_resource is absent from source or is not a SlimResourceView.
    target.goldResourceView = Utils.findRequiredViewAsType(source, R.id.gold_resource, "field 'goldResourceView'", SlimResourceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesBarFragment target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goldResourceView = null;
  }
}
