/*
 * Butter Knife binder for CoverageFragment. The constructor finds four views under the source view
 * by id, checks their types and stores them in the fragment's fields. unbind nulls those fields
 * and may run only once per binder.
 */
package com.allatra.digipay.ui.microinsurance;

import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class CoverageFragment_ViewBinding implements Unbinder {
  private CoverageFragment target;

  @UiThread
  public CoverageFragment_ViewBinding(CoverageFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with an exception naming the quoted field when
    // the id is missing or has another view type.
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.malayan_select_button, "field 'selectButton'", Button.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.coverageTable = Utils.findRequiredViewAsType(source, R.id.coverage, "field 'coverageTable'", TableLayout.class);
    target.monthsCoveredTable = Utils.findRequiredViewAsType(source, R.id.monthsCovered, "field 'monthsCoveredTable'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverageFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectButton = null;
    target.productName = null;
    target.coverageTable = null;
    target.monthsCoveredTable = null;
  }
}
