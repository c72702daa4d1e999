/*
 * ButterKnife binding for the category list. The constructor looks up the recycler view and the
 * search bar by id and type, and findRequiredViewAsType fails if either is missing or of another
 * type. unbind nulls both fields and may run only once.
 */
package com.allatra.digipay.ui.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.allatra.digipay.widget.AppSearchBar;

public class CategoryListFragment_ViewBinding implements Unbinder {
  private CategoryListFragment target;

  @UiThread
  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appSearchBar = Utils.findRequiredViewAsType(source, R.id.productSearchBar, "field 'appSearchBar'", AppSearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.appSearchBar = null;
  }
}
