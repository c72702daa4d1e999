/*
 * Connects the fragment's @BindView fields to views in an inflated layout, and releases them again
 * later. The constructor finds each view by its id in source and stores it into the matching field
 * of the target fragment. unbind sets each of those fields back to null and drops the reference to
 * the fragment. The two calls must come in that order, and unbind may run only once per binding.
 */
package com.allatra.digipay.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.allatra.digipay.widget.ConstrainedDragAndDropView;

public class PaymentReviewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which marks the binding as released.
   */
  private PaymentReviewFragment target;

  @UiThread
  public PaymentReviewFragment_ViewBinding(PaymentReviewFragment target, View source) {
    this.target = target;

    target.merchantLabelTv = Utils.findRequiredViewAsType(source, R.id.merchantLabelTv, "field 'merchantLabelTv'", TextView.class);
    target.merchantValueTv = Utils.findRequiredViewAsType(source, R.id.merchantValueTv, "field 'merchantValueTv'", TextView.class);
    // The field name differs from the id here (amountValueTv to amountTv), as it does for several
    // fields below; the id always comes from the matching @BindView annotation.
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountValueTv, "field 'amountTv'", TextView.class);
    target.referenceLabelTv = Utils.findRequiredViewAsType(source, R.id.referenceNumLabelTv, "field 'referenceLabelTv'", TextView.class);
    target.referenceValueTv = Utils.findRequiredViewAsType(source, R.id.referenceValueTv, "field 'referenceValueTv'", TextView.class);
    target.contactNumLabelTv = Utils.findRequiredViewAsType(source, R.id.contactNumLabelTv, "field 'contactNumLabelTv'", TextView.class);
    target.contactNumValueTv = Utils.findRequiredViewAsType(source, R.id.contactNumValueTv, "field 'contactNumValueTv'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.smsCb = Utils.findRequiredViewAsType(source, R.id.smsReceiptCb, "field 'smsCb'", CheckBox.class);
    target.emailCb = Utils.findRequiredViewAsType(source, R.id.emailReceiptCb, "field 'emailCb'", CheckBox.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.initialSliderIv, "field 'slider'", ImageView.class);
    target.sliderDropOffIv = Utils.findRequiredViewAsType(source, R.id.sliderDropOffIv, "field 'sliderDropOffIv'", ImageView.class);
    target.amountLabelTv = Utils.findRequiredViewAsType(source, R.id.amountLabelTv, "field 'amountLabelTv'", TextView.class);
    target.constrainedDragAndDropView = Utils.findRequiredViewAsType(source, R.id.dragAndDropContainer, "field 'constrainedDragAndDropView'", ConstrainedDragAndDropView.class);
    target.convenienceFeeLabelTv = Utils.findRequiredViewAsType(source, R.id.convenienceFeeLabelTv, "field 'convenienceFeeLabelTv'", TextView.class);
    target.convenienceFeeTv = Utils.findRequiredViewAsType(source, R.id.convenienceFeeTv, "field 'convenienceFeeTv'", TextView.class);
    target.serviceLabelTv = Utils.findRequiredViewAsType(source, R.id.serviceFeeLabel, "field 'serviceLabelTv'", TextView.class);
    target.serviceFeeTv = Utils.findRequiredViewAsType(source, R.id.serviceFeeTv, "field 'serviceFeeTv'", TextView.class);
    target.totalCostLabelTv = Utils.findRequiredViewAsType(source, R.id.totalCostLabelTv, "field 'totalCostLabelTv'", TextView.class);
    target.totalCostTv = Utils.findRequiredViewAsType(source, R.id.totalCostTv, "field 'totalCostTv'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the binding counts as released even while the fields below
    // are still being reset.
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be garbage-collected while the
    // fragment itself lives on.
    target.merchantLabelTv = null;
    target.merchantValueTv = null;
    target.amountTv = null;
    target.referenceLabelTv = null;
    target.referenceValueTv = null;
    target.contactNumLabelTv = null;
    target.contactNumValueTv = null;
    target.cancelBtn = null;
    target.smsCb = null;
    target.emailCb = null;
    target.slider = null;
    target.sliderDropOffIv = null;
    target.amountLabelTv = null;
    target.constrainedDragAndDropView = null;
    target.convenienceFeeLabelTv = null;
    target.convenienceFeeTv = null;
    target.serviceLabelTv = null;
    target.serviceFeeTv = null;
    target.totalCostLabelTv = null;
    target.totalCostTv = null;
    target.nestedScrollView = null;
    target.progress = null;
  }
}
