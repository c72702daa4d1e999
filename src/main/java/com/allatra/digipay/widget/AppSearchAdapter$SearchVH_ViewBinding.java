/*
 * ButterKnife binding for the search result row holder. The constructor fills searchResultsTv from
 * the row view, and unbind sets it back to null.
 */
package com.allatra.digipay.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class AppSearchAdapter$SearchVH_ViewBinding implements Unbinder {
  private AppSearchAdapter.SearchVH target;

  @UiThread
  public AppSearchAdapter$SearchVH_ViewBinding(AppSearchAdapter.SearchVH target, View source) {
    this.target = target;

    target.searchResultsTv = Utils.findRequiredViewAsType(source, R.id.searchResultTv, "field 'searchResultsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSearchAdapter.SearchVH target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultsTv = null;
  }
}
