/*
 * Fills and clears the four view fields of a users fragment. The constructor looks up each id
 * under the given root view and casts it to the field's type, and unbind sets every field back to
 * null. Each binding can be cleared only once.
 */
package com.allatra.digipay.ui.users;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class BaseUsersFragment_ViewBinding implements Unbinder {
  private BaseUsersFragment target;

  @UiThread
  public BaseUsersFragment_ViewBinding(BaseUsersFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUsersFragment target = this.target;
    // A second unbind call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are nulled, so this binding no longer references the
    // fragment.
    this.target = null;

    target.recyclerView = null;
    target.viewSwitcher = null;
    target.resultTv = null;
    target.swipeRefreshLayout = null;
  }
}
