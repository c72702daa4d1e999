/*
 * Connects the three text views of an eload product row to its view holder and releases them
 * again. The constructor looks up each view by id in the row's layout and assigns it to the
 * holder's field. unbind clears those fields and the stored holder.
 */
package com.allatra.digipay.ui.eload;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class LoadProductRecylerAdapter$LoadProductVH_ViewBinding implements Unbinder {
  private LoadProductRecylerAdapter.LoadProductVH target;

  @UiThread
  public LoadProductRecylerAdapter$LoadProductVH_ViewBinding(
      LoadProductRecylerAdapter.LoadProductVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout mismatch fails when the row is created.
    target.costTv = Utils.findRequiredViewAsType(source, R.id.costTv, "field 'costTv'", TextView.class);
    target.loadNameTv = Utils.findRequiredViewAsType(source, R.id.loadNameTv, "field 'loadNameTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadProductRecylerAdapter.LoadProductVH target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.costTv = null;
    target.loadNameTv = null;
    target.descriptionTv = null;
  }
}
