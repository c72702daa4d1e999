/*
 * Binds the terms checkbox of the micro-insurance payment form after the parent binding has bound
 * the shared views, and clears it again on unbind. The constructor looks the view up by id and
 * fails if it is missing or is not a CheckBox. A second unbind throws because target is set to
 * null on the first one.
 */
package com.allatra.digipay.ui.microinsurance;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.common.PaymentFormFragment_ViewBinding;

public class MicroInsurancePaymentFormFragment_ViewBinding extends PaymentFormFragment_ViewBinding {
  private MicroInsurancePaymentFormFragment target;

  @UiThread
  public MicroInsurancePaymentFormFragment_ViewBinding(MicroInsurancePaymentFormFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.tac_cb = Utils.findRequiredViewAsType(source, R.id.tac_cb, "field 'tac_cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MicroInsurancePaymentFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tac_cb = null;

    super.unbind();
  }
}
