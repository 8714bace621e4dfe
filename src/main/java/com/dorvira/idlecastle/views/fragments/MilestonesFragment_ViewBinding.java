/*
 * Finds the three views of MilestonesFragment by id and stores them in its fields, and unbind
 * clears them again. Each instance binds one target, and unbind may be called once.
 */
package com.dorvira.idlecastle.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvira.idlecastle.R;

public class MilestonesFragment_ViewBinding implements Unbinder {
  private MilestonesFragment target;

  @UiThread
  public MilestonesFragment_ViewBinding(MilestonesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type, naming the field in the message.
    target.currentMilestones = Utils.findRequiredViewAsType(source, R.id.current_milestones, "field 'currentMilestones'", TextView.class);
    target.maxMilestones = Utils.findRequiredViewAsType(source, R.id.max_milestones, "field 'maxMilestones'", TextView.class);
    target.milestones_list = Utils.findRequiredViewAsType(source, R.id.milestones_list, "field 'milestones_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilestonesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind reaches the check above and
    // throws.
    this.target = null;

    target.currentMilestones = null;
    target.maxMilestones = null;
    target.milestones_list = null;
  }
}
