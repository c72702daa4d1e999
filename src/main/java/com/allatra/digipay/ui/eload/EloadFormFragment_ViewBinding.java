/*
 * Finds the three views of EloadFormFragment by id in the inflated layout and assigns them to its
 * fields. unbind sets them back to null.
 */
package com.allatra.digipay.ui.eload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class EloadFormFragment_ViewBinding implements Unbinder {
  private EloadFormFragment target;

  @UiThread
  public EloadFormFragment_ViewBinding(EloadFormFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view is of
    // another type.
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phoneNumEt, "field 'phoneNumEt'", EditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberLayout, "field 'phoneNumberLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EloadFormFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumEt = null;
    target.nextBtn = null;
    target.phoneNumberLayout = null;
  }
}
