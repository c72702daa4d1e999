/*
 * Finds the six views of EloadSelectFragment by id in the inflated layout and assigns them to its
 * fields, then clears them in unbind. Each lookup throws, naming the field, if the id is missing
 * or the view is of another type. unbind clears the target first, so a second call throws
 * IllegalStateException instead of running twice.
 */
package com.allatra.digipay.ui.eload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.google.android.material.tabs.TabLayout;

public class EloadSelectFragment_ViewBinding implements Unbinder {
  private EloadSelectFragment target;

  @UiThread
  public EloadSelectFragment_ViewBinding(EloadSelectFragment target, View source) {
    this.target = target;

    // Each field name and class passed in must match the field's declared type in
    // EloadSelectFragment.
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phoneNumTv, "field 'phoneNumTv'", TextView.class);
    target.networkIcon = Utils.findRequiredViewAsType(source, R.id.networkIcon, "field 'networkIcon'", ImageView.class);
    target.networkIcon2 = Utils.findRequiredViewAsType(source, R.id.networkIcon2, "field 'networkIcon2'", ImageView.class);
    target.networkIcon3 = Utils.findRequiredViewAsType(source, R.id.networkIcon3, "field 'networkIcon3'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.loadSelectVp, "field 'viewPager'", ViewPager.class);
    target.loadTypeTabLayout = Utils.findRequiredViewAsType(source, R.id.loadTypeTab, "field 'loadTypeTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EloadSelectFragment target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references to the old view tree.
    target.phoneNumTv = null;
    target.networkIcon = null;
    target.networkIcon2 = null;
    target.networkIcon3 = null;
    target.viewPager = null;
    target.loadTypeTabLayout = null;
  }
}
