/*
 * Shows an insurance product's title and two two-column tables, coverage and months covered, built
 * at runtime from string arrays in the fragment arguments. newInstance packs the category id, the
 * title and four arrays into the bundle. onCreateView reads the id, and initialize fills the title
 * and the rows from the same bundle. The select button hands the id to the host activity, which
 * must implement TransactionContract or the cast in the click handler throws ClassCastException.
 */
package com.allatra.digipay.ui.microinsurance;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseNonMvpFragment;
import com.allatra.digipay.ui.common.TransactionContract;

public class CoverageFragment extends BaseNonMvpFragment {
  /**
   * Argument keys that newInstance writes and addCoverageRows and initialize read back, so both
   * sides must use the same constants.
   */
  public static final String COVERAGE_TEXTS = "coverage_texts";
  public static final String COVERAGE_VALUES = "coverage_values";
  public static final String MONTHS_COVERED_TEXTS = "months_covered_texts";
  public static final String MONTHS_COVERED_VALUES = "months_covered_values";
  public static final String PRODUCT_TITLE = "product_title";

  private View parentView;
  /**
   * Read from the "id" argument in onCreateView and stays 0 when the fragment has no arguments.
   */
  private long categoryId;

  @BindView(R.id.malayan_select_button) protected Button selectButton;
  @BindView(R.id.coverage) TableLayout coverageTable;
  @BindView(R.id.monthsCovered) TableLayout monthsCoveredTable;
  @BindView(R.id.productName) TextView productName;

  @Override public void initialize() {
    productName.setText(getArguments().getString(PRODUCT_TITLE));
    addCoverageRows();
    // The id goes out as a decimal string built by concatenation, so 42 becomes "42".
    selectButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((TransactionContract) getActivity()).toPaymentForm("" + categoryId);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    parentView = inflater.inflate(R.layout.fragment_malayan_coverage, container, false);

    if (getArguments() != null) {
      categoryId = getArguments().getLong("id");
    }

    return parentView;
  }

  /**
   * Pairs texts[i] with values[i] for each table. The loop length comes from the texts array, so
   * each values array needs at least as many entries or indexing throws
   * ArrayIndexOutOfBoundsException. A null texts array throws NullPointerException.
   */
  private void addCoverageRows() {
    String[] coverageTexts = getArguments().getStringArray(COVERAGE_TEXTS);
    String[] coverageValues = getArguments().getStringArray(COVERAGE_VALUES);
    // Rows are appended after any children the layout already declares.
    for (int i = 0; i < coverageTexts.length; i++) {
      coverageTable.addView(createRow(coverageTexts[i], coverageValues[i]));
    }

    String[] monthsCoveredTexts = getArguments().getStringArray(MONTHS_COVERED_TEXTS);
    String[] monthsCoveredValues = getArguments().getStringArray(MONTHS_COVERED_VALUES);
    for (int i = 0; i < monthsCoveredTexts.length; i++) {
      monthsCoveredTable.addView(createRow(monthsCoveredTexts[i], monthsCoveredValues[i]));
    }
  }

  /**
   * Builds label, divider and value cells with zero widths so the weights split the row. With 0.5,
   * 0.005 and 0.5, each text cell gets 0.5/1.005, about 49.75% of the width, and the divider about
   * 0.5%.
   */
  private TableRow createRow(String label, String value) {
    TableRow row = new TableRow(getContext());
    row.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
        TableLayout.LayoutParams.WRAP_CONTENT));
    row.addView(createText(label, false));

    View border = new View(getContext());
    // Height MATCH_PARENT makes the black divider run the full height of the row.
    TableRow.LayoutParams l = new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT);
    l.weight = 0.005f;
    border.setLayoutParams(l);
    border.setBackgroundColor(Color.BLACK);

    row.addView(border);
    row.addView(createText(value, true));
    row.setBackgroundResource(R.drawable.gray_border_label);
    return row;
  }

  /**
   * The value cell passes true so it fills the row height, while the label only wraps its text.
   * The same pixel padding from dp_18 goes on all four sides.
   */
  private TextView createText(String value, boolean matchParent) {
    int dimenValue = getResources().getDimensionPixelOffset(R.dimen.dp_18);
    TextView text = new TextView(getContext());
    TableRow.LayoutParams p = new TableRow.LayoutParams(0,
        matchParent ? TableLayout.LayoutParams.MATCH_PARENT : TableLayout.LayoutParams.WRAP_CONTENT);
    p.weight = 0.5f;
    text.setLayoutParams(p);
    text.setGravity(Gravity.CENTER);
    text.setPadding(dimenValue, dimenValue, dimenValue, dimenValue);
    text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    text.setTextColor(Color.BLACK);
    // COMPLEX_UNIT_PX is used because getDimension already returns pixels, so the size is not
    // scaled a second time.
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_text_normal));
    text.setText(value);
    return text;
  }

  /**
   * tables must hold at least four arrays in this order: coverage texts, coverage values, months
   * texts, months values. Fewer throws ArrayIndexOutOfBoundsException, and any extra arrays are
   * ignored.
   */
  public static CoverageFragment newInstance(long id, String productTitle, String[]... tables) {
    Bundle bundle = new Bundle();
    CoverageFragment f = new CoverageFragment();
    bundle.putLong("id", id);
    bundle.putStringArray(COVERAGE_TEXTS, tables[0]);
    bundle.putStringArray(COVERAGE_VALUES, tables[1]);
    bundle.putStringArray(MONTHS_COVERED_TEXTS, tables[2]);
    bundle.putStringArray(MONTHS_COVERED_VALUES, tables[3]);
    bundle.putString(PRODUCT_TITLE, productTitle);
    f.setArguments(bundle);
    return f;
  }
}
