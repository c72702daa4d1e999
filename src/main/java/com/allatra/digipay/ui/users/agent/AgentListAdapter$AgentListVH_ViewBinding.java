/*
 * Binds six views of an agent row to the matching fields of an AgentListAdapter.AgentListVH by
 * resource id, and unbind clears them again. Each lookup is required, so a missing id or a view of
 * the wrong type fails binding with the quoted field name in the error.
 */
package com.allatra.digipay.ui.users.agent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class AgentListAdapter$AgentListVH_ViewBinding implements Unbinder {
  private AgentListAdapter.AgentListVH target;

  @UiThread
  public AgentListAdapter$AgentListVH_ViewBinding(AgentListAdapter.AgentListVH target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.mobileNumTv, "field 'phoneTv'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.emailTv, "field 'email'", TextView.class);
    target.salesDataBtn = Utils.findRequiredViewAsType(source, R.id.salesDataBtn, "field 'salesDataBtn'", Button.class);
    target.agentsBtn = Utils.findRequiredViewAsType(source, R.id.agentsBtn, "field 'agentsBtn'", Button.class);
    target.topUpBtn = Utils.findRequiredViewAsType(source, R.id.topUpBtn, "field 'topUpBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentListAdapter.AgentListVH target = this.target;
    // Bindings can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the check above catches a repeated call.
    this.target = null;

    target.nameTv = null;
    target.phoneTv = null;
    target.email = null;
    target.salesDataBtn = null;
    target.agentsBtn = null;
    target.topUpBtn = null;
  }
}
