/*
 * Binds GroupedProductListFragment's single recyclerView field to R.id.recycler_view under the
 * given root and clears it on unbind. A missing id, or a view that is not a RecyclerView, throws
 * IllegalStateException.
 */
package com.allatra.digipay.ui.epins;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class GroupedProductListFragment_ViewBinding implements Unbinder {
  private GroupedProductListFragment target;

  @UiThread
  public GroupedProductListFragment_ViewBinding(GroupedProductListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupedProductListFragment target = this.target;
    // Binding is one-shot: after one unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
