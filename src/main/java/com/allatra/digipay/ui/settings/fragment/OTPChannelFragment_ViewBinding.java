/*
 * Binds OTPChannelFragment's seven view fields to the views with the matching ids in the inflated
 * layout. The constructor assigns every field, and unbind sets them all back to null. A second
 * call to unbind throws.
 */
package com.allatra.digipay.ui.settings.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class OTPChannelFragment_ViewBinding implements Unbinder {
    private OTPChannelFragment target;

    @UiThread
    public OTPChannelFragment_ViewBinding(OTPChannelFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted text names the field in that error.
        target.radioButtonSMS = Utils.findRequiredViewAsType(source, R.id.sms, "field 'radioButtonSMS'", RadioButton.class);
        target.radioButtonEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'radioButtonEmail'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radioGroup'", RadioGroup.class);
        target.tvSms = Utils.findRequiredViewAsType(source, R.id.tvSms, "field 'tvSms'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.tvCau = Utils.findRequiredViewAsType(source, R.id.Cau, "field 'tvCau'", TextView.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.update, "field 'btnUpdate'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OTPChannelFragment target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioButtonSMS = null;
        target.radioButtonEmail = null;
        target.radioGroup = null;
        target.tvSms = null;
        target.tvEmail = null;
        target.tvCau = null;
        target.btnUpdate = null;
    }
}
