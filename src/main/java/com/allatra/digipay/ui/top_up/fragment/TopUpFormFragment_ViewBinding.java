/*
 * Binds the top-up form fragment's views. The constructor finds each view by id in the inflated
 * layout, checks its type, and stores it in the matching fragment field. unbind later sets those
 * fields back to null. The binding holds the fragment as its target until unbind, and unbind may
 * run only once.
 */
package com.allatra.digipay.ui.top_up.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

/**
 * Attaches view using ButterKnife.
 *
 */
public class TopUpFormFragment_ViewBinding implements Unbinder {

    /**
     * Set from construction until unbind; unbind uses null here as the sign that the bindings were
     * already cleared.
     */
    private TopUpFormFragment target;

    @UiThread
    public TopUpFormFragment_ViewBinding(TopUpFormFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if an id is missing or the view has another type, naming
        // the field from its description string. So the layout must contain all eleven ids with
        // these view types.
        target.topUpSource = Utils.findRequiredViewAsType(source, R.id.bank_spnr, "field 'topUpSource'", Spinner.class);
        target.bank_details = Utils.findRequiredViewAsType(source, R.id.bank_details, "field 'bank_details'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
        target.reference_number_label = Utils.findRequiredViewAsType(source, R.id.reference_number_label, "field 'reference_number_label'", TextView.class);
        target.reference_number = Utils.findRequiredViewAsType(source, R.id.reference_number, "field 'reference_number'", EditText.class);
        target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
        target.deposit_date_label = Utils.findRequiredViewAsType(source, R.id.deposit_date_label, "field 'deposit_date_label'", TextView.class);
        target.deposit_date = Utils.findRequiredViewAsType(source, R.id.deposit_date, "field 'deposit_date'", EditText.class);
        target.deposit_slip = Utils.findRequiredViewAsType(source, R.id.deposit_slip, "field 'deposit_slip'", ImageView.class);
        target.topup_btn = Utils.findRequiredViewAsType(source, R.id.topup_btn, "field 'topup_btn'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TopUpFormFragment target = this.target;
        // A second unbind call throws here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields drops the fragment's references to the view hierarchy. Any
        // fragment code that reads these fields after unbind gets null.
        target.topUpSource = null;
        target.bank_details = null;
        target.amount = null;
        target.reference_number_label = null;
        target.reference_number = null;
        target.remarks = null;
        target.deposit_date_label = null;
        target.deposit_date = null;
        target.deposit_slip = null;
        target.topup_btn = null;
        target.progressBar = null;
    }

}
