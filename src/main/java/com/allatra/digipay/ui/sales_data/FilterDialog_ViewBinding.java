/*
 * Binds FilterDialog's thirteen annotated view fields from a root view and clears them again. The
 * constructor finds each id in source and casts the view to the field's declared type. A missing
 * view or a wrong type fails at once, with an error naming the field given in the description
 * string. unbind drops the dialog reference first and then nulls every field, so any later unbind
 * throws.
 */
package com.allatra.digipay.ui.sales_data;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class FilterDialog_ViewBinding implements Unbinder {
  private FilterDialog target;

  @UiThread
  public FilterDialog_ViewBinding(FilterDialog target, View source) {
    // The dialog is kept only so unbind can reach its fields later.
    this.target = target;

    target.billsPaymentCb = Utils.findRequiredViewAsType(source, R.id.bills_payment_cb, "field 'billsPaymentCb'", CheckBox.class);
    target.microInsuranceCb = Utils.findRequiredViewAsType(source, R.id.microinsurance_cb, "field 'microInsuranceCb'", CheckBox.class);
    target.eloadCb = Utils.findRequiredViewAsType(source, R.id.eload_cb, "field 'eloadCb'", CheckBox.class);
    target.epinsCb = Utils.findRequiredViewAsType(source, R.id.epins_cb, "field 'epinsCb'", CheckBox.class);
    target.mobileMoneyCb = Utils.findRequiredViewAsType(source, R.id.mobile_money_cb, "field 'mobileMoneyCb'", CheckBox.class);
    target.lexServicesCb = Utils.findRequiredViewAsType(source, R.id.lexServices_cb, "field 'lexServicesCb'", CheckBox.class);
    target.agentBankingCb = Utils.findRequiredViewAsType(source, R.id.agentBanking_cb, "field 'agentBankingCb'", CheckBox.class);
    target.transactionTypeSwitch = Utils.findRequiredViewAsType(source, R.id.transaction_type_switch, "field 'transactionTypeSwitch'", Switch.class);
    target.transactionPeriodSwitch = Utils.findRequiredViewAsType(source, R.id.transaction_period_switch, "field 'transactionPeriodSwitch'", Switch.class);
    // Looked up as R.id.from_data_et, the same id FilterDialog matches in createDatePickerDialog.
    target.fromDateEt = Utils.findRequiredViewAsType(source, R.id.from_data_et, "field 'fromDateEt'", EditText.class);
    target.toDateEt = Utils.findRequiredViewAsType(source, R.id.to_date_et, "field 'toDateEt'", EditText.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDialog target = this.target;
    // Guards against a double unbind on a dialog whose binding is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage-collected while the dialog object itself lives
    // on.
    target.billsPaymentCb = null;
    target.microInsuranceCb = null;
    target.eloadCb = null;
    target.epinsCb = null;
    target.mobileMoneyCb = null;
    target.lexServicesCb = null;
    target.agentBankingCb = null;
    target.transactionTypeSwitch = null;
    target.transactionPeriodSwitch = null;
    target.fromDateEt = null;
    target.toDateEt = null;
    target.saveBtn = null;
    target.cancelBtn = null;
  }
}
