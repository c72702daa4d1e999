/*
 * Fills ProductListFragment's recyclerView and chooseProductLabelTv from the views with the
 * matching ids under a root, and unbind nulls them again. Each lookup throws IllegalStateException
 * when its id is missing or its view has another type.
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

public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  @UiThread
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.chooseProductLabelTv = Utils.findRequiredViewAsType(source, R.id.choose_product_label, "field 'chooseProductLabelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above instead of nulling the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.chooseProductLabelTv = null;
  }
}
