/*
 * Connects a branch row holder's view fields to views found by id in the row's view, and clears
 * them again. The constructor looks up each id under the source view and casts it to the field's
 * type. A missing id or a view of the wrong type fails with an error that names the field. unbind
 * nulls the same six fields and works once per binding.
 */
package com.allatra.digipay.ui.users.branch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class BranchListAdapter$BranchListVH_ViewBinding implements Unbinder {
  private BranchListAdapter.BranchListVH target;

  @UiThread
  public BranchListAdapter$BranchListVH_ViewBinding(BranchListAdapter.BranchListVH target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    // The phoneTv field is bound to the view with id mobileNumTv, not to an id of the same name.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.mobileNumTv, "field 'phoneTv'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.emailTv, "field 'email'", TextView.class);
    target.salesDataBtn = Utils.findRequiredViewAsType(source, R.id.salesDataBtn, "field 'salesDataBtn'", Button.class);
    target.agentsBtn = Utils.findRequiredViewAsType(source, R.id.agentsBtn, "field 'agentsBtn'", Button.class);
    target.topUpBtn = Utils.findRequiredViewAsType(source, R.id.topUpBtn, "field 'topUpBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchListAdapter.BranchListVH target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.phoneTv = null;
    target.email = null;
    target.salesDataBtn = null;
    target.agentsBtn = null;
    target.topUpBtn = null;
  }
}
