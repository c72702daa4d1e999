/*
 * Binds the terms text, checkbox and create-account button of the terms form, and clears them on
 * unbind.
 */
package com.allatra.digipay.ui.registration.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class ForthFormFragment_ViewBinding implements Unbinder {
  private ForthFormFragment target;

  /**
   * Each lookup fails immediately if the view is missing or of another type, so initialize() can
   * use the fields without null checks.
   */
  @UiThread
  public ForthFormFragment_ViewBinding(ForthFormFragment target, View source) {
    this.target = target;

    target.tac_tv = Utils.findRequiredViewAsType(source, R.id.tac_tv, "field 'tac_tv'", TextView.class);
    target.terms_cb = Utils.findRequiredViewAsType(source, R.id.terms_cb, "field 'terms_cb'", CheckBox.class);
    target.create_account_btn = Utils.findRequiredViewAsType(source, R.id.create_account_btn, "field 'create_account_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForthFormFragment target = this.target;
    // The target is cleared before the fields, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tac_tv = null;
    target.terms_cb = null;
    target.create_account_btn = null;
  }
}
