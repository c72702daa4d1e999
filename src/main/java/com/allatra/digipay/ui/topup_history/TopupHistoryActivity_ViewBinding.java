/*
 * Connects the four view fields of TopupHistoryActivity to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor searches the activity's whole decor view.
 * findRequiredViewAsType fails with an error naming the field if a view is missing or has the
 * wrong type.
 */
package com.allatra.digipay.ui.topup_history;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class TopupHistoryActivity_ViewBinding implements Unbinder {
  private TopupHistoryActivity target;

  @UiThread
  public TopupHistoryActivity_ViewBinding(TopupHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopupHistoryActivity_ViewBinding(TopupHistoryActivity target, View source) {
    this.target = target;

    target.topup_history_rv = Utils.findRequiredViewAsType(source, R.id.topup_history_rv, "field 'topup_history_rv'", RecyclerView.class);
    target.add_credits = Utils.findRequiredViewAsType(source, R.id.add_credits_ib, "field 'add_credits'", ImageButton.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopupHistoryActivity target = this.target;
    // The target is set to null first, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topup_history_rv = null;
    target.add_credits = null;
    target.balance = null;
    target.swipeRefreshLayout = null;
  }
}
