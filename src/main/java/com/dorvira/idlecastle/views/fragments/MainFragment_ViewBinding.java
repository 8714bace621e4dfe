/*
 * Binds MainFragment's nine view fields to views in its inflated layout and clears them again.
 * ButterKnife.bind in onCreateView creates this binding, whose constructor looks up each id and
 * assigns the typed view. unbind drops the target and nulls every field, and it may only be called
 * once.
 */
package com.dorvira.idlecastle.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ceryle.fitgridview.FitGridView;

import com.dorvira.idlecastle.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
    // its view has a different type. A layout change that drops one of these ids therefore fails
    // at bind time, and the message names the field.
    target.knowledgeButton = Utils.findRequiredViewAsType(source, R.id.knowledge_button, "field 'knowledgeButton'", ImageButton.class);
    target.buildButton = Utils.findRequiredViewAsType(source, R.id.buildButton, "field 'buildButton'", ImageButton.class);
    target.elementalGrid = Utils.findRequiredViewAsType(source, R.id.elementalGrid, "field 'elementalGrid'", FitGridView.class);
    target.quickBuySwitch = Utils.findRequiredViewAsType(source, R.id.quick_buy_switch, "field 'quickBuySwitch'", SwitchCompat.class);
    target.buyOptionsGroup = Utils.findRequiredViewAsType(source, R.id.buy_options_group, "field 'buyOptionsGroup'", RadioGroup.class);
    target.buyOne = Utils.findRequiredViewAsType(source, R.id.buy_one, "field 'buyOne'", RadioButton.class);
    target.buyTen = Utils.findRequiredViewAsType(source, R.id.buy_ten, "field 'buyTen'", RadioButton.class);
    target.buyMax = Utils.findRequiredViewAsType(source, R.id.buy_max, "field 'buyMax'", RadioButton.class);
    target.animationHolder = Utils.findRequiredViewAsType(source, R.id.animation_holder, "field 'animationHolder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with "Bindings already cleared."
    // instead of running again.
    this.target = null;

    // Nulling the fields stops the fragment from keeping its destroyed views reachable.
    target.knowledgeButton = null;
    target.buildButton = null;
    target.elementalGrid = null;
    target.quickBuySwitch = null;
    target.buyOptionsGroup = null;
    target.buyOne = null;
    target.buyTen = null;
    target.buyMax = null;
    target.animationHolder = null;
  }
}
