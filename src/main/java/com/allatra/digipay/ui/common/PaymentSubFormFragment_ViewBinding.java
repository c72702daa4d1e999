/*
 * Binds the fragment's fee input, profit text and Next button by view id when constructed. unbind
 * clears the same three fields.
 */
package com.allatra.digipay.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.google.android.material.textfield.TextInputLayout;

public class PaymentSubFormFragment_ViewBinding implements Unbinder {
  private PaymentSubFormFragment target;

  @UiThread
  public PaymentSubFormFragment_ViewBinding(PaymentSubFormFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing from the layout or has a different
    // type.
    target.convenienceFeeTil = Utils.findRequiredViewAsType(source, R.id.convenienceFeeTil, "field 'convenienceFeeTil'", TextInputLayout.class);
    target.profitTv = Utils.findRequiredViewAsType(source, R.id.profitTv, "field 'profitTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSubFormFragment target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenienceFeeTil = null;
    target.profitTv = null;
    target.nextBtn = null;
  }
}
