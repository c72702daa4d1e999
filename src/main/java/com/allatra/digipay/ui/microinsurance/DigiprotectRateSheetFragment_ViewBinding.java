/*
 * Butter Knife binder for DigiprotectRateSheetFragment. The constructor finds the select button,
 * the death-benefit table row and six text views by id under the source view, checks each type and
 * writes it into the fragment's package or protected fields. unbind nulls all eight fields and its
 * own reference to the fragment.
 */
package com.allatra.digipay.ui.microinsurance;

import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class DigiprotectRateSheetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which is how a repeated unbind is detected.
   */
  private DigiprotectRateSheetFragment target;

  @UiThread
  public DigiprotectRateSheetFragment_ViewBinding(DigiprotectRateSheetFragment target,
      View source) {
    this.target = target;

    target.selectButton = Utils.findRequiredViewAsType(source, R.id.digiprotect_select_button, "field 'selectButton'", Button.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.accidentalDeathBenefit = Utils.findRequiredViewAsType(source, R.id.accidentalDeathBenefit, "field 'accidentalDeathBenefit'", TextView.class);
    target.assistance = Utils.findRequiredViewAsType(source, R.id.assistance, "field 'assistance'", TextView.class);
    // Bound as a TableRow because initialize toggles the whole row's visibility, not only its
    // text.
    target.deathBenefitTableRow = Utils.findRequiredViewAsType(source, R.id.deathBenefitTableRow, "field 'deathBenefitTableRow'", TableRow.class);
    target.deathBenefit = Utils.findRequiredViewAsType(source, R.id.deathBenefit, "field 'deathBenefit'", TextView.class);
    // The layout ids threeMonths and twelveMonths feed fields with different names, and the quoted
    // strings use the field names for error messages.
    target.threeMonthsCost = Utils.findRequiredViewAsType(source, R.id.threeMonths, "field 'threeMonthsCost'", TextView.class);
    target.twelveMonthsCost = Utils.findRequiredViewAsType(source, R.id.twelveMonths, "field 'twelveMonthsCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigiprotectRateSheetFragment target = this.target;
    // Throws when bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectButton = null;
    target.productName = null;
    target.accidentalDeathBenefit = null;
    target.assistance = null;
    target.deathBenefitTableRow = null;
    target.deathBenefit = null;
    target.threeMonthsCost = null;
    target.twelveMonthsCost = null;
  }
}
