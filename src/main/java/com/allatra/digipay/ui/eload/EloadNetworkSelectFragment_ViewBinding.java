/*
 * Fills EloadNetworkSelectFragment's label, list and SwipeRefreshLayout from the views with the
 * matching ids under a root, and unbind nulls the same three fields. All binding happens in the
 * constructor, so the fields are set as soon as it returns. A missing id or a view of another type
 * throws IllegalStateException there.
 */
package com.allatra.digipay.ui.eload;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class EloadNetworkSelectFragment_ViewBinding implements Unbinder {
  private EloadNetworkSelectFragment target;

  @UiThread
  public EloadNetworkSelectFragment_ViewBinding(EloadNetworkSelectFragment target, View source) {
    this.target = target;

    target.chooseNetworkLabelTv = Utils.findRequiredViewAsType(source, R.id.choose_network_label, "field 'chooseNetworkLabelTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This id is swipeRefresh, not a snake_case name like the other two.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EloadNetworkSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseNetworkLabelTv = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
