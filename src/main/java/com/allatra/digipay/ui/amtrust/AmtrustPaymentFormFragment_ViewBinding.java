/*
 * Links the form fragment's view fields to views in an inflated layout, then releases them. The
 * constructor looks up each field's view by id in source and casts it to the field's type; every
 * lookup is required except tac_cb, which may end up null. unbind sets the same fields back to
 * null and can be called only once.
 */
package com.allatra.digipay.ui.amtrust;

import android.view.View;
import android.view.ViewStub;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class AmtrustPaymentFormFragment_ViewBinding implements Unbinder {
  private AmtrustPaymentFormFragment target;

  @UiThread
  public AmtrustPaymentFormFragment_ViewBinding(AmtrustPaymentFormFragment target, View source) {
    this.target = target;

    target.creditsTv = Utils.findRequiredViewAsType(source, R.id.creditsTv, "field 'creditsTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
    target.productContainerLl = Utils.findRequiredViewAsType(source, R.id.descriptionLl, "field 'productContainerLl'", LinearLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productNameTv, "field 'productName'", TextView.class);
    target.productDesc = Utils.findRequiredViewAsType(source, R.id.productDescTv, "field 'productDesc'", TextView.class);
    target.streetEt = Utils.findRequiredViewAsType(source, R.id.streetEt, "field 'streetEt'", TextView.class);
    target.brgyEt = Utils.findRequiredViewAsType(source, R.id.brgyEt, "field 'brgyEt'", TextView.class);
    target.cityEt = Utils.findRequiredViewAsType(source, R.id.cityEt, "field 'cityEt'", AutoCompleteTextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'email'", TextView.class);
    target.firstNameEt = Utils.findRequiredViewAsType(source, R.id.firstNameEt, "field 'firstNameEt'", TextView.class);
    target.lastNameEt = Utils.findRequiredViewAsType(source, R.id.lastNameEt, "field 'lastNameEt'", TextView.class);
    target.mobileNum = Utils.findRequiredViewAsType(source, R.id.mobileNumberEt, "field 'mobileNum'", MaskedEditText.class);
    target.make = Utils.findRequiredViewAsType(source, R.id.makeEt, "field 'make'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.modelEt, "field 'model'", TextView.class);
    target.serial = Utils.findRequiredViewAsType(source, R.id.serialNumberEt, "field 'serial'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.valueEt, "field 'value'", TextView.class);
    target.invoice = Utils.findRequiredViewAsType(source, R.id.invoiceNumberEt, "field 'invoice'", TextView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.customActionsVs, "field 'viewStub'", ViewStub.class);
    // The optional lookup leaves tac_cb null when the layout has no such view, which matches the
    // @Nullable on the field.
    target.tac_cb = Utils.findOptionalViewAsType(source, R.id.tac_cb, "field 'tac_cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmtrustPaymentFormFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first also drops this object's own reference to the fragment.
    this.target = null;

    // Nulling the fields removes the fragment's references to the views, so a destroyed view
    // hierarchy is not kept reachable through the fragment.
    target.creditsTv = null;
    target.nextBtn = null;
    target.productContainerLl = null;
    target.productName = null;
    target.productDesc = null;
    target.streetEt = null;
    target.brgyEt = null;
    target.cityEt = null;
    target.email = null;
    target.firstNameEt = null;
    target.lastNameEt = null;
    target.mobileNum = null;
    target.make = null;
    target.model = null;
    target.serial = null;
    target.value = null;
    target.invoice = null;
    target.viewStub = null;
    target.tac_cb = null;
  }
}
