/*
 * ButterKnife binding for ElementTile: the constructor looks up each of the six child views by id
 * in the source view and stores it in the matching tile field, and unbind clears them all again.
 * ButterKnife.bind(this, v) in ElementTile.init reaches the two-argument constructor with the
 * inflated layout as the source.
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

public class ElementTile_ViewBinding implements Unbinder {
  private ElementTile target;

  @UiThread
  public ElementTile_ViewBinding(ElementTile target) {
    // Uses the tile itself as the view to search.
    this(target, target);
  }

  @UiThread
  public ElementTile_ViewBinding(ElementTile target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, naming the field in the message.
    target.elementImage = Utils.findRequiredViewAsType(source, R.id.element_image, "field 'elementImage'", ImageView.class);
    target.elementName = Utils.findRequiredViewAsType(source, R.id.element_name, "field 'elementName'", TextView.class);
    target.elementAmount = Utils.findRequiredViewAsType(source, R.id.element_amount, "field 'elementAmount'", AmountView.class);
    target.elementBuy = Utils.findRequiredViewAsType(source, R.id.element_buy, "field 'elementBuy'", TextView.class);
    target.elementCount = Utils.findRequiredViewAsType(source, R.id.element_count, "field 'elementCount'", TextView.class);
    target.maxBuyCount = Utils.findRequiredViewAsType(source, R.id.max_buy_count, "field 'maxBuyCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElementTile target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elementImage = null;
    target.elementName = null;
    target.elementAmount = null;
    target.elementBuy = null;
    target.elementCount = null;
    target.maxBuyCount = null;
  }
}
