/*
 * Binds the fragment's five annotated views by resource id and releases them. The constructor
 * looks up each view and fails if one is missing or of another type; unbind sets the fields to
 * null. A second unbind throws IllegalStateException, so each binding can be released only once.
 */
package com.allatra.digipay.ui.menu_items;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class MoreMenuFragment_ViewBinding implements Unbinder {
  private MoreMenuFragment target;

  @UiThread
  public MoreMenuFragment_ViewBinding(MoreMenuFragment target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userName'", TextView.class);
    target.userCredits = Utils.findRequiredViewAsType(source, R.id.user_credits_tv, "field 'userCredits'", TextView.class);
    target.userRole = Utils.findRequiredViewAsType(source, R.id.user_role_tv, "field 'userRole'", TextView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_ll, "field 'headerContainer'", LinearLayout.class);
    target.moreMenuElv = Utils.findRequiredViewAsType(source, R.id.more_menu_elv, "field 'moreMenuElv'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreMenuFragment target = this.target;
    // Because target is cleared right after this check, any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userCredits = null;
    target.userRole = null;
    target.headerContainer = null;
    target.moreMenuElv = null;
  }
}
