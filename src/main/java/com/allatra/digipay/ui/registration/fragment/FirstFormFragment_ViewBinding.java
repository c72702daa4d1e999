/*
 * Binds the first form's button, text fields and radio group to the fragment's fields, then clears
 * them on unbind. These are the same fields that carry the Saripaar annotations, so they must be
 * bound before the Validator runs.
 */
package com.allatra.digipay.ui.registration.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.google.android.material.textfield.TextInputEditText;

public class FirstFormFragment_ViewBinding implements Unbinder {
  private FirstFormFragment target;

  /**
   * Looks up every view under the given root. Any missing id or wrong widget type fails here, so
   * later code can treat these fields as non-null.
   */
  @UiThread
  public FirstFormFragment_ViewBinding(FirstFormFragment target, View source) {
    this.target = target;

    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
    target.fname_tiet = Utils.findRequiredViewAsType(source, R.id.fname_tiet, "field 'fname_tiet'", TextInputEditText.class);
    target.lname_tiet = Utils.findRequiredViewAsType(source, R.id.lname_tiet, "field 'lname_tiet'", TextInputEditText.class);
    target.mobile_tiet = Utils.findRequiredViewAsType(source, R.id.mobile_tiet, "field 'mobile_tiet'", TextInputEditText.class);
    target.email_tiet = Utils.findRequiredViewAsType(source, R.id.email_tiet, "field 'email_tiet'", TextInputEditText.class);
    target.business_rg = Utils.findRequiredViewAsType(source, R.id.business_rg, "field 'business_rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstFormFragment target = this.target;
    // Guards against unbinding twice: the target is cleared first, and a repeat call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any listener still touching them would hit a
    // NullPointerException.
    target.nextBtn = null;
    target.fname_tiet = null;
    target.lname_tiet = null;
    target.mobile_tiet = null;
    target.email_tiet = null;
    target.business_rg = null;
  }
}
