/*
 * Binds DeviceListActivity's ListView of paired devices and its empty-state TextView. The
 * constructor looks both up by id, and unbind() clears them.
 */
package com.allatra.digipay.ui.print;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  /**
   * Uses the decor view as root, so the activity's content view must already be set.
   */
  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Either id missing, or bound to a view of another type, makes the lookup throw
   * IllegalStateException.
   */
  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    this.target = target;

    target.pairedDevicesLv = Utils.findRequiredViewAsType(source, R.id.paired_devices_lv, "field 'pairedDevicesLv'", ListView.class);
    target.noDevicesTv = Utils.findRequiredViewAsType(source, R.id.no_devices_tv, "field 'noDevicesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity target = this.target;
    // A second call throws, so this binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pairedDevicesLv = null;
    target.noDevicesTv = null;
  }
}
