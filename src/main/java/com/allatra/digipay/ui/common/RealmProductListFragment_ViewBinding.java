/*
 * Binds the fragment's recycler view and label from a root view when constructed and clears them
 * on unbind, so the fields are usable only between those two calls.
 */
package com.allatra.digipay.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class RealmProductListFragment_ViewBinding implements Unbinder {
  private RealmProductListFragment target;

  @UiThread
  public RealmProductListFragment_ViewBinding(RealmProductListFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not of the stated type, and names the field in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.chooseProductLabelTv = Utils.findRequiredViewAsType(source, R.id.choose_product_label, "field 'chooseProductLabelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealmProductListFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.chooseProductLabelTv = null;
  }
}
