/*
 * ButterKnife binding for the bank form. The constructor runs the parent binding first and then
 * requires the terms checkbox by id and type. unbind clears that field before the parent's fields,
 * and a second unbind throws because target is already null.
 */
package com.allatra.digipay.ui.bank_deposit;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.common.PaymentFormFragment_ViewBinding;

public class BankPaymentFormFragment_ViewBinding extends PaymentFormFragment_ViewBinding {
  private BankPaymentFormFragment target;

  @UiThread
  public BankPaymentFormFragment_ViewBinding(BankPaymentFormFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tac_cb = Utils.findRequiredViewAsType(source, R.id.tac_cb_bank, "field 'tac_cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BankPaymentFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tac_cb = null;

    super.unbind();
  }
}
