/*
 * Binds the nested fragment's recycler view and search bar by id on top of the parent binding, and
 * clears both on unbind.
 */
package com.allatra.digipay.ui.common;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.allatra.digipay.widget.AppSearchBar;

public class NestedCategoryListFragment_ViewBinding extends CategoryListFragment_ViewBinding {
  private NestedCategoryListFragment target;

  @UiThread
  public NestedCategoryListFragment_ViewBinding(NestedCategoryListFragment target, View source) {
    super(target, source);

    this.target = target;

    // A view that is missing or of the wrong type throws IllegalStateException naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appSearchBar = Utils.findRequiredViewAsType(source, R.id.productSearchBar, "field 'appSearchBar'", AppSearchBar.class);
  }

  @Override
  public void unbind() {
    NestedCategoryListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.appSearchBar = null;

    // Parent bindings are cleared after this class's own fields.
    super.unbind();
  }
}
