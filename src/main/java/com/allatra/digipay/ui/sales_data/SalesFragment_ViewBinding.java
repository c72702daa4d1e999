/*
 * Binds the tab layout and pager fields of SalesFragment to views found by id, and clears them on
 * unbind. findRequiredViewAsType throws if a view is missing or has the wrong type.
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

public class SalesFragment_ViewBinding implements Unbinder {
    private SalesFragment target;

    @UiThread
    public SalesFragment_ViewBinding(SalesFragment target, View source) {
        this.target = target;

        target.salesDataTab = Utils.findRequiredViewAsType(source, R.id.salesDataTab, "field 'salesDataTab'", TabLayout.class);
        target.salesVp = Utils.findRequiredViewAsType(source, R.id.salesDataVp, "field 'salesVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesFragment target = this.target;
        // A second unbind call throws, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.salesDataTab = null;
        target.salesVp = null;
    }
}
