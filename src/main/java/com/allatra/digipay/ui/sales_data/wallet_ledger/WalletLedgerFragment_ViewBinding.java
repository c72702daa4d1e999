/*
 * Binds WalletLedgerFragment's SwipeRefreshLayout and RecyclerView from the fragment's root view.
 * unbind() nulls both so the views are not held after the fragment's view is gone.
 */
package com.allatra.digipay.ui.sales_data.wallet_ledger;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class WalletLedgerFragment_ViewBinding implements Unbinder {
  private WalletLedgerFragment target;

  /**
   * Both views must be under the given root with their exact types, or the lookup throws
   * IllegalStateException.
   */
  @UiThread
  public WalletLedgerFragment_ViewBinding(WalletLedgerFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletLedgerFragment target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
