/*
 * Connects RoscaListFragment's three annotated fields to views under a given root, and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type,
 * failing if a view is missing or has another type. unbind nulls the fields and forgets the
 * fragment, so it can run only once.
 */
package com.allatra.digipay.ui.rosca;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RoscaListFragment_ViewBinding implements Unbinder {
  private RoscaListFragment target;

  @UiThread
  public RoscaListFragment_ViewBinding(RoscaListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_rosca_fab, "field 'addBtn'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoscaListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.addBtn = null;
  }
}
