/*
 * Butter Knife binder for DataConsentFragment. The constructor finds the submit button, the radio
 * group and three text views by id and assigns them to the fragment's fields. unbind clears the
 * same five fields and drops its target reference, so it can run once.
 */
package com.allatra.digipay.ui.microinsurance;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class DataConsentFragment_ViewBinding implements Unbinder {
  private DataConsentFragment target;

  @UiThread
  public DataConsentFragment_ViewBinding(DataConsentFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType throw with the quoted field
    // name in the message.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submit'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.productTitle, "field 'productTitle'", TextView.class);
    target.dataPrivacyConsentDetails = Utils.findRequiredViewAsType(source, R.id.dataPrivacyConsentDetails, "field 'dataPrivacyConsentDetails'", TextView.class);
    target.agreementQuestion = Utils.findRequiredViewAsType(source, R.id.agreementQuestion, "field 'agreementQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataConsentFragment target = this.target;
    // The target is nulled on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.radioGroup = null;
    target.productTitle = null;
    target.dataPrivacyConsentDetails = null;
    target.agreementQuestion = null;
  }
}
