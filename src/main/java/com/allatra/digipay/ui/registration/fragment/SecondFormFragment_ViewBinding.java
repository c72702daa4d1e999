/*
 * Wires six views from a layout into the fields of a SecondFormFragment and later releases them.
 * The constructor looks each id up under the given root view and casts it to the field's type.
 * unbind sets the same six fields back to null so the fragment stops holding the views, and it may
 * be called only once per binding.
 */
package com.allatra.digipay.ui.registration.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.google.android.material.textfield.TextInputEditText;

public class SecondFormFragment_ViewBinding implements Unbinder {
  private SecondFormFragment target;

  @UiThread
  public SecondFormFragment_ViewBinding(SecondFormFragment target, View source) {
    this.target = target;

    // Each lookup is required and carries the field name in its message, so a missing or mistyped
    // view reports which field failed instead of leaving the field null.
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
    target.business_type_spnr = Utils.findRequiredViewAsType(source, R.id.business_type_spnr, "field 'business_type_spnr'", Spinner.class);
    target.city_spnr = Utils.findRequiredViewAsType(source, R.id.city_spnr, "field 'city_spnr'", Spinner.class);
    target.province_spnr = Utils.findRequiredViewAsType(source, R.id.province_spnr, "field 'province_spnr'", Spinner.class);
    target.brgy_tiet = Utils.findRequiredViewAsType(source, R.id.brgy_tiet, "field 'brgy_tiet'", TextInputEditText.class);
    target.street_tiet = Utils.findRequiredViewAsType(source, R.id.street_tiet, "field 'street_tiet'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFormFragment target = this.target;
    // A second unbind finds target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.business_type_spnr = null;
    target.city_spnr = null;
    target.province_spnr = null;
    target.brgy_tiet = null;
    target.street_tiet = null;
  }
}
