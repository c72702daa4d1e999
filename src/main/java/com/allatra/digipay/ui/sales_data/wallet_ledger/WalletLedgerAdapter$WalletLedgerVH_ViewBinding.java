/*
 * Fills the five TextView fields of a WalletLedgerVH row holder from its item view and later
 * empties them again. The constructor looks up each view by id through
 * Utils.findRequiredViewAsType, which fails when the layout lacks that id. unbind nulls the same
 * fields and drops the holder reference.
 */
package com.allatra.digipay.ui.sales_data.wallet_ledger;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class WalletLedgerAdapter$WalletLedgerVH_ViewBinding implements Unbinder {
  private WalletLedgerAdapter.WalletLedgerVH target;

  @UiThread
  public WalletLedgerAdapter$WalletLedgerVH_ViewBinding(WalletLedgerAdapter.WalletLedgerVH target,
      View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'description'", TextView.class);
    target.debit = Utils.findRequiredViewAsType(source, R.id.debit_tv, "field 'debit'", TextView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit_tv, "field 'credit'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletLedgerAdapter.WalletLedgerVH target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.description = null;
    target.debit = null;
    target.credit = null;
    target.balance = null;
  }
}
