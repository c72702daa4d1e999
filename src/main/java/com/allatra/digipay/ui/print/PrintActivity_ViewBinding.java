/*
 * Connects PrintActivity's view fields to its layout for Butter Knife. The one-argument
 * constructor searches the window's decor view. Both constructors look up each id and assign the
 * cast view to the matching field, throwing when a view is missing or has another type. unbind
 * clears all nine fields and the stored target, and a second call throws because the target is
 * already null.
 */
package com.allatra.digipay.ui.print;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.allatra.digipay.R;

public class PrintActivity_ViewBinding implements Unbinder {
  private PrintActivity target;

  @UiThread
  public PrintActivity_ViewBinding(PrintActivity target) {
    // The decor view is the root of the whole window, so the activity must have set its content
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintActivity_ViewBinding(PrintActivity target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the lookup fails.
    target.header = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.header_tv, "field 'header'", TextView.class);
    target.cost = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'cost'", TextView.class);
    target.service_fee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.service_fee_tv, "field 'service_fee'", TextView.class);
    target.convenience_fee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.convenience_fee_tv, "field 'convenience_fee'", TextView.class);
    target.total_cost = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.total_cost_tv, "field 'total_cost'", TextView.class);
    target.footer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.footer_tv, "field 'footer'", TextView.class);
    target.mTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtHolder, "field 'mTitle'", TextView.class);
    target.btnConnect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnConnect, "field 'btnConnect'", Button.class);
    target.btnPrint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnPrint, "field 'btnPrint'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a repeated unbind fails at once instead of clearing the
    // fields twice.
    PrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.cost = null;
    target.service_fee = null;
    target.convenience_fee = null;
    target.total_cost = null;
    target.footer = null;
    target.mTitle = null;
    target.btnConnect = null;
    target.btnPrint = null;
  }
}
