/*
 * Binds NotificationFragment's RecyclerView to its field from the fragment's root view, and
 * unbind() nulls it once the view is gone.
 */
package com.allatra.digipay.ui.notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  /**
   * Fragments have no window of their own, so this binding takes the inflated root view as its
   * source.
   */
  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.notification_rv = Utils.findRequiredViewAsType(source, R.id.notification_rv, "field 'notification_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // Throws on a second call, so unbind must run once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notification_rv = null;
  }
}
