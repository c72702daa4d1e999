/*
 * Connects the four text fields of a top-up row holder to the row's views with matching ids, and
 * clears them on unbind. A missing or wrongly typed view makes construction fail with an error
 * naming the field.
 */
package com.allatra.digipay.ui.topup_history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class TopupListAdapter$TopupListVH_ViewBinding implements Unbinder {
  private TopupListAdapter.TopupListVH target;

  @UiThread
  public TopupListAdapter$TopupListVH_ViewBinding(TopupListAdapter.TopupListVH target, View source) {
    this.target = target;

    target.id = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'id'", TextView.class);
    target.desc1 = Utils.findRequiredViewAsType(source, R.id.desc1_tv, "field 'desc1'", TextView.class);
    target.desc2 = Utils.findRequiredViewAsType(source, R.id.desc2_tv, "field 'desc2'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopupListAdapter.TopupListVH target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id = null;
    target.desc1 = null;
    target.desc2 = null;
    target.status = null;
  }
}
