/*
 * Finds the payment form's views inside a given root view and stores them in the fragment's
 * fields, then clears those fields again on unbind. Four views are required and two are optional.
 * The constructor must run before unbind, and each binding can be unbound only once.
 */
package com.allatra.digipay.ui.steppedpaymentform;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.shuhart.stepview.StepView;

public class SteppedPaymentFormFragment_ViewBinding implements Unbinder {
  private SteppedPaymentFormFragment target;

  @UiThread
  public SteppedPaymentFormFragment_ViewBinding(SteppedPaymentFormFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted field name is used in that error message.
    target.creditsTv = Utils.findRequiredViewAsType(source, R.id.creditsTv, "field 'creditsTv'", TextView.class);
    target.prevBtn = Utils.findRequiredViewAsType(source, R.id.prevBtn, "field 'prevBtn'", Button.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", StepView.class);
    // Optional lookups leave the field null when the layout lacks the id, so the fragment has to
    // check dynamicLayout and the checkbox for null before use.
    target.dynamicLayout = Utils.findOptionalViewAsType(source, R.id.dynamic_payload_layout, "field 'dynamicLayout'", LinearLayout.class);
    target.termsAndConditions_checkbox = Utils.findOptionalViewAsType(source, R.id.termsAndConditions_checkbox, "field 'termsAndConditions_checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SteppedPaymentFormFragment target = this.target;
    // The first unbind cleared target, so a second call throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditsTv = null;
    target.prevBtn = null;
    target.nextBtn = null;
    target.stepView = null;
    target.dynamicLayout = null;
    target.termsAndConditions_checkbox = null;
  }
}
