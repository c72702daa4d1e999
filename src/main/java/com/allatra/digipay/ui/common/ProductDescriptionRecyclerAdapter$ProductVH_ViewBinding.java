/*
 * Binds a product row's name and description TextViews by view id. unbind clears both fields.
 */
package com.allatra.digipay.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class ProductDescriptionRecyclerAdapter$ProductVH_ViewBinding implements Unbinder {
  private ProductDescriptionRecyclerAdapter.ProductVH target;

  @UiThread
  public ProductDescriptionRecyclerAdapter$ProductVH_ViewBinding(ProductDescriptionRecyclerAdapter.ProductVH target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view is not a TextView.
    target.productName = Utils.findRequiredViewAsType(source, R.id.productNameTv, "field 'productName'", TextView.class);
    target.productDescription = Utils.findRequiredViewAsType(source, R.id.productDescTv, "field 'productDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDescriptionRecyclerAdapter.ProductVH target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.productDescription = null;
  }
}
