/*
 * Looks up the resources_layout view in the given source view and stores it in the fragment's
 * layout field, then clears that field again on unbind.
 */
package com.dorvira.idlecastle.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idlecastle.R;

public class TopPanelFragment_ViewBinding implements Unbinder {
  private TopPanelFragment target;

  @UiThread
  public TopPanelFragment_ViewBinding(TopPanelFragment target, View source) {
    this.target = target;

    // The lookup throws when no view has that id or when the view is not a LinearLayout, so a
    // binding is never left half done.
    target.layout = Utils.findRequiredViewAsType(source, R.id.resources_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopPanelFragment target = this.target;
    // target is nulled below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
