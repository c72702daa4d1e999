/*
 * ButterKnife binding for PaymentFormFragment. It copies views found in the root view into the
 * fragment's fields, and unbind clears them all. Required lookups throw if the layout lacks the id
 * or the view has another type. Optional lookups leave the field null, so the fragment must
 * null-check those fields.
 */
package com.allatra.digipay.ui.common;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.google.android.material.textfield.TextInputEditText;

public class PaymentFormFragment_ViewBinding implements Unbinder {
  private PaymentFormFragment target;

  @UiThread
  public PaymentFormFragment_ViewBinding(PaymentFormFragment target, View source) {
    this.target = target;

    // Each required lookup fails here, at bind time, rather than later with a null field.
    target.creditsTv = Utils.findRequiredViewAsType(source, R.id.creditsTv, "field 'creditsTv'", TextView.class);
    target.referenceNumEt = Utils.findRequiredViewAsType(source, R.id.referenceNumEt, "field 'referenceNumEt'", AppCompatEditText.class);
    target.amountEt = Utils.findRequiredViewAsType(source, R.id.amountEt, "field 'amountEt'", TextInputEditText.class);
    // The field name and the layout id differ: customerNameEt is bound from customerNumEt.
    target.customerNameEt = Utils.findRequiredViewAsType(source, R.id.customerNumEt, "field 'customerNameEt'", TextInputEditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
    // productContainerLl is bound from descriptionLl, so the layout id, not the field name,
    // decides which view fills it.
    target.productContainerLl = Utils.findRequiredViewAsType(source, R.id.descriptionLl, "field 'productContainerLl'", LinearLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productNameTv, "field 'productName'", TextView.class);
    target.productDesc = Utils.findRequiredViewAsType(source, R.id.productDescTv, "field 'productDesc'", TextView.class);
    // The generic extra inputs, field3 to field6, are required, so every layout used with this
    // fragment must declare all four.
    target.field3 = Utils.findRequiredViewAsType(source, R.id.field3Et, "field 'field3'", TextInputEditText.class);
    target.field4 = Utils.findRequiredViewAsType(source, R.id.field4Et, "field 'field4'", TextInputEditText.class);
    target.field5 = Utils.findRequiredViewAsType(source, R.id.field5Et, "field 'field5'", TextInputEditText.class);
    target.field6 = Utils.findRequiredViewAsType(source, R.id.field6Et, "field 'field6'", TextInputEditText.class);
    // The stub is bound before inflation; once it inflates, the stub object no longer stands in
    // the hierarchy.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.customActionsVs, "field 'viewStub'", ViewStub.class);
    target.convenienceFeeEt = Utils.findRequiredViewAsType(source, R.id.convenienceFeeEt, "field 'convenienceFeeEt'", TextInputEditText.class);
    // From here on, each lookup is optional and leaves its field null when the current layout
    // lacks that view.
    target.meralcoNotice = Utils.findOptionalViewAsType(source, R.id.meralcoNotice, "field 'meralcoNotice'", TextView.class);
    // This layout is where dynamically added payload views would sit; it may be null in layouts
    // that omit it.
    target.dynamicLayout = Utils.findOptionalViewAsType(source, R.id.dynamic_payload_layout, "field 'dynamicLayout'", LinearLayout.class);
    target.digipadalaAgreement = Utils.findOptionalViewAsType(source, R.id.digipadalaAgreement, "field 'digipadalaAgreement'", CheckBox.class);
    target.digiRefNo = Utils.findOptionalViewAsType(source, R.id.digiRefNo, "field 'digiRefNo'", TextInputEditText.class);
    // validateButton, textResponse and textSuccessResponse are optional too, so code touching them
    // must handle null.
    target.validateButton = Utils.findOptionalViewAsType(source, R.id.validateButton, "field 'validateButton'", Button.class);
    target.textResponse = Utils.findOptionalViewAsType(source, R.id.response, "field 'textResponse'", TextView.class);
    target.textSuccessResponse = Utils.findOptionalViewAsType(source, R.id.successResponse, "field 'textSuccessResponse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFormFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first leaves this binding holding no reference to the fragment.
    this.target = null;

    // Every bound field is nulled, including optional ones, so the fragment keeps no views after
    // unbind.
    target.creditsTv = null;
    target.referenceNumEt = null;
    target.amountEt = null;
    target.customerNameEt = null;
    target.nextBtn = null;
    target.productContainerLl = null;
    target.productName = null;
    target.productDesc = null;
    target.field3 = null;
    target.field4 = null;
    target.field5 = null;
    target.field6 = null;
    target.viewStub = null;
    target.convenienceFeeEt = null;
    target.meralcoNotice = null;
    target.dynamicLayout = null;
    target.digipadalaAgreement = null;
    target.digiRefNo = null;
    target.validateButton = null;
    target.textResponse = null;
    target.textSuccessResponse = null;
  }
}
