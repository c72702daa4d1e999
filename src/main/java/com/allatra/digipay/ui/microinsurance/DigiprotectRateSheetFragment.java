/*
 * Rate sheet for one product in two fixed variants whose amounts are hard-coded strings. The
 * category id from the arguments decides the variant through isPremium. initialize fills the texts
 * and shows the death-benefit row only for the premium variant. The select button passes the
 * numeric id to the host's toProductSubForm, so the activity must implement TransactionContract.
 */
package com.allatra.digipay.ui.microinsurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseNonMvpFragment;
import com.allatra.digipay.ui.common.TransactionContract;

public class DigiprotectRateSheetFragment extends BaseNonMvpFragment {

  @BindView(R.id.digiprotect_select_button)
  protected Button selectButton;

  @BindView(R.id.accidentalDeathBenefit) TextView accidentalDeathBenefit;
  @BindView(R.id.assistance) TextView assistance;
  @BindView(R.id.deathBenefitTableRow)
  TableRow deathBenefitTableRow;
  @BindView(R.id.deathBenefit) TextView deathBenefit;
  @BindView(R.id.threeMonths) TextView threeMonthsCost;
  @BindView(R.id.twelveMonths) TextView twelveMonthsCost;
  @BindView(R.id.productName) TextView productName;

  private View parentView;
  /**
   * Set from "id" in onCreateView. It stays 0 without arguments, which isPremium treats as
   * standard.
   */
  private long categoryId;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    parentView = inflater.inflate(R.layout.fragment_digiprotect_rate_sheet, container, false);

    if (getArguments() != null) {
      categoryId = getArguments().getLong("id");
    }
    return parentView;
  }

  /**
   * Turns the id into its decimal string and matches it against three fixed values. For example,
   * 95 gives "95" and returns true, while 94 or 0 falls to default and returns false.
   */
  private boolean isPremium(long productId) {
    switch (Long.toString(productId)) {
      case "93":
      case "95":
      case "126":
        return true;
      default:
        return false;
    }
  }

  @Override public void initialize() {
    // The standard branch hides the death-benefit row and leaves its text unset.
    if (!isPremium(categoryId)) {
      productName.setText("Digiprotec+ (Standard)");
      accidentalDeathBenefit.setText("PHP 15,000.00");
      assistance.setText("PHP 2,500.00");
      threeMonthsCost.setText("PHP 50.00");
      twelveMonthsCost.setText("PHP 180.00");
      deathBenefitTableRow.setVisibility(View.GONE);
    } else {
      productName.setText("Digiprotec+ (Premium)");
      accidentalDeathBenefit.setText("PHP 10,000.00");
      assistance.setText("PHP 2,500.00");
      deathBenefit.setText("PHP 2,500.00");
      threeMonthsCost.setText("PHP 65.00");
      twelveMonthsCost.setText("PHP 225.00");
      // Both branches set the row's visibility, so the final state never depends on the layout
      // default.
      deathBenefitTableRow.setVisibility(View.VISIBLE);
    }

    // Unlike the coverage screen, the id is passed as a long, not a string.
    selectButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((TransactionContract) getActivity()).toProductSubForm(categoryId);
      }
    });
  }

  /**
   * Only the id is stored, and all other content comes from the constants in initialize.
   */
  public static DigiprotectRateSheetFragment newInstance(long categoryId) {
    Bundle bundle = new Bundle();
    DigiprotectRateSheetFragment f = new DigiprotectRateSheetFragment();
    bundle.putLong("id", categoryId);
    f.setArguments(bundle);
    return f;
  }
}
