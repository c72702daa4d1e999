/*
 * Finds the store screen's six views inside a root view, assigns them to StoreFragment's fields,
 * and sets those fields back to null on unbind. All six lookups are required, so a layout that
 * lacks any id or holds a different view type fails when the binding is constructed.
 */
package com.allatra.digipay.ui.store.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class StoreFragment_ViewBinding implements Unbinder {
  private StoreFragment target;

  @UiThread
  public StoreFragment_ViewBinding(StoreFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type does not match. The quoted field
    // name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.store_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.creditsTv = Utils.findRequiredViewAsType(source, R.id.creditsTv, "field 'creditsTv'", TextView.class);
    target.creditInfoContainer = Utils.findRequiredViewAsType(source, R.id.credit_info_container, "field 'creditInfoContainer'", LinearLayout.class);
    target.userInfoContainer = Utils.findRequiredViewAsType(source, R.id.user_info_container_ll, "field 'userInfoContainer'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.store_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreFragment target = this.target;
    // unbind works only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the fragment once
    // unbind returns.
    this.target = null;

    target.recyclerView = null;
    target.nameTv = null;
    target.creditsTv = null;
    target.creditInfoContainer = null;
    target.userInfoContainer = null;
    target.swipeRefreshLayout = null;
  }
}
