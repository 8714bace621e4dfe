/*
 * Assigns SummaryElementView's four public fields by id and clears them on unbind. The
 * two-argument constructor lets the caller choose the view searched; SummaryElementView itself
 * passes its detached inflated row, while the one-argument form searches the target. unbind works
 * once: it nulls the stored target before the fields, so a second call throws.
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
import com.dorvira.idlesystem.ui.controls.AmountView;

public class SummaryElementView_ViewBinding implements Unbinder {
  private SummaryElementView target;

  @UiThread
  public SummaryElementView_ViewBinding(SummaryElementView target) {
    this(target, target);
  }

  @UiThread
  public SummaryElementView_ViewBinding(SummaryElementView target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is the wrong type, so a changed
    // layout fails here rather than as a later null field.
    target.summaryImage = Utils.findRequiredViewAsType(source, R.id.summary_image, "field 'summaryImage'", ImageView.class);
    target.elementCount = Utils.findRequiredViewAsType(source, R.id.element_count, "field 'elementCount'", TextView.class);
    target.elementName = Utils.findRequiredViewAsType(source, R.id.element_name, "field 'elementName'", TextView.class);
    // The income must be an AmountView; a plain TextView under this id fails the type check.
    target.summaryIncome = Utils.findRequiredViewAsType(source, R.id.summary_income, "field 'summaryIncome'", AmountView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryElementView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what turns a repeated unbind into the exception above.
    this.target = null;

    target.summaryImage = null;
    target.elementCount = null;
    target.elementName = null;
    target.summaryIncome = null;
  }
}
