/*
 * Connects the fragment's four view fields to the inflated layout and clears them again on unbind.
 */
package com.allatra.digipay.ui.bank_deposit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class BankDepositFragment_ViewBinding implements Unbinder {
  private BankDepositFragment target;

  @UiThread
  public BankDepositFragment_ViewBinding(BankDepositFragment target, View source) {
    this.target = target;

    target.btnNextBank = Utils.findRequiredViewAsType(source, R.id.btnNextBank, "field 'btnNextBank'", Button.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmt, "field 'etAmount'", EditText.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankDepositFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNextBank = null;
    target.etAmount = null;
    target.txtError = null;
    target.swipeRefreshLayout = null;
  }
}
