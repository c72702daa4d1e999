/*
 * Looks up the activity's tab strip and view pager by id and stores them in its fields; unbind
 * clears those fields and forgets the activity, so any second unbind throws.
 */
package com.allatra.digipay.ui.sales_data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.google.android.material.tabs.TabLayout;

public class SalesDataActivity_ViewBinding implements Unbinder {
  private SalesDataActivity target;

  @UiThread
  public SalesDataActivity_ViewBinding(SalesDataActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesDataActivity_ViewBinding(SalesDataActivity target, View source) {
    this.target = target;

    target.salesDataTab = Utils.findRequiredViewAsType(source, R.id.salesDataTab, "field 'salesDataTab'", TabLayout.class);
    // The field is named salesVp but is found by the id salesDataVp; a missing view or a view of
    // another type fails here rather than later.
    target.salesVp = Utils.findRequiredViewAsType(source, R.id.salesDataVp, "field 'salesVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.salesDataTab = null;
    target.salesVp = null;
  }
}
