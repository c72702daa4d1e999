/*
 * Binds the notification row's view holder using ButterKnife. The constructor finds the message,
 * date, divider and status views in the row and assigns them to the holder's fields. `unbind`
 * clears those fields and the target, after which the binding cannot be used again.
 */
package com.allatra.digipay.ui.notification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class NotificationAdapter$NotificationVH_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationVH target;

  @UiThread
  public NotificationAdapter$NotificationVH_ViewBinding(NotificationAdapter.NotificationVH target,
      View source) {
    this.target = target;

    // `findRequiredViewAsType` throws `IllegalStateException` naming the field if the id is
    // missing or the view has the wrong type, so a layout change fails loudly at bind time.
    target.message = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.status = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationVH target = this.target;
    // Unbinding twice throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.date = null;
    target.divider = null;
    target.status = null;
  }
}
