/*
 * Binds MoreInformationDialog's eight profile TextViews and its close Button. The constructor
 * assigns each field from a view found by id under a root view, and unbind() sets each field back
 * to null. Binding must happen after setContentView, because onCreate uses every field right after
 * that call.
 */
package com.allatra.digipay.ui.menu_items;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

/**
 * Each field it touches is a protected field of MoreInformationDialog; a renamed or removed field
 * there breaks this class at compile time.
 */
public class MoreInformationDialog_ViewBinding implements Unbinder {
  private MoreInformationDialog target;

  /**
   * Defaults the root to the activity window's decor view, which only holds these ids once the
   * content view is set.
   */
  @UiThread
  public MoreInformationDialog_ViewBinding(MoreInformationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException, naming the quoted field, when an id
   * is missing or its view has another type.
   */
  @UiThread
  public MoreInformationDialog_ViewBinding(MoreInformationDialog target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.info_name_tv, "field 'nameTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.info_email_tv, "field 'emailTv'", TextView.class);
    target.contactNumberTv = Utils.findRequiredViewAsType(source, R.id.info_contact_number_tv, "field 'contactNumberTv'", TextView.class);
    target.userTypeTv = Utils.findRequiredViewAsType(source, R.id.info_user_type_tv, "field 'userTypeTv'", TextView.class);
    target.agentIdTv = Utils.findRequiredViewAsType(source, R.id.info_agent_id_tv, "field 'agentIdTv'", TextView.class);
    target.branchCodeTv = Utils.findRequiredViewAsType(source, R.id.info_branch_code_tv, "field 'branchCodeTv'", TextView.class);
    target.merchantPlanTv = Utils.findRequiredViewAsType(source, R.id.info_merchant_plan_tv, "field 'merchantPlanTv'", TextView.class);
    target.referralCodeTv = Utils.findRequiredViewAsType(source, R.id.info_referral_code_tv, "field 'referralCodeTv'", TextView.class);
    // closeBtn must be a Button, so a layout that uses an ImageButton for close fails here.
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInformationDialog target = this.target;
    // A second call throws instead of silently doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, and any later setText on them throws
    // NullPointerException.
    target.nameTv = null;
    target.emailTv = null;
    target.contactNumberTv = null;
    target.userTypeTv = null;
    target.agentIdTv = null;
    target.branchCodeTv = null;
    target.merchantPlanTv = null;
    target.referralCodeTv = null;
    target.closeBtn = null;
  }
}
