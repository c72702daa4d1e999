/*
 * Dialog that chooses sales-data filters and pushes each change at once to its parent fragment
 * through the SalesDataView interface. Seven checkboxes carry transaction type ids in their tags
 * and add or remove that type. Turning the type switch off clears every checkbox; turning the
 * period switch off empties both date fields and drops the date_from and date_to filters. Picking
 * a date fills the field in the display format and adds the matching filter in yyyy-MM-dd form.
 */
package com.allatra.digipay.ui.sales_data;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.common.utility.UiUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FilterDialog extends DialogFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.bills_payment_cb)
    protected CheckBox billsPaymentCb;
    @BindView(R.id.microinsurance_cb)
    protected CheckBox microInsuranceCb;
    @BindView(R.id.eload_cb)
    protected CheckBox eloadCb;
    @BindView(R.id.epins_cb)
    protected CheckBox epinsCb;
    @BindView(R.id.mobile_money_cb)
    protected CheckBox mobileMoneyCb;
    @BindView(R.id.lexServices_cb)
    protected CheckBox lexServicesCb;
    @BindView(R.id.agentBanking_cb)
    protected CheckBox agentBankingCb;
    @BindView(R.id.transaction_type_switch)
    protected Switch transactionTypeSwitch;
    @BindView(R.id.transaction_period_switch)
    protected Switch transactionPeriodSwitch;
    @BindView(R.id.from_data_et)
    protected EditText fromDateEt;
    @BindView(R.id.to_date_et)
    protected EditText toDateEt;
    @BindView(R.id.saveBtn)
    protected Button saveBtn;
    @BindView(R.id.cancelBtn)
    protected Button cancelBtn;

    /**
     * Format sent with the date filters, fixed to the US locale so the digits do not vary with the
     * device locale; a pick of month index 2, day 5 gives yyyy-03-05.
     */
    private DateFormat queryFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Display format for the date fields in the device locale; the same pick shows as 03/05/yyyy.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());

    /**
     * The seven transaction checkboxes, filled in onViewCreated; the type switch walks this list
     * to clear them.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * One listener serves all checkboxes and both switches. It fetches the parent fragment on
     * every event, splits checkbox events from switch events, and tells the two switches apart by
     * id.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SalesDataView fragment = (SalesDataView) getParentFragment();
        if (buttonView instanceof CheckBox) {
            if (isChecked) {
                if (buttonView.getTag() != null) {
                    fragment.addTransactionType(buttonView.getTag().toString());
                }
                // Checking any type box also turns the type switch on; that re-enters this method
                // with isChecked true, which does nothing for the switch.
                transactionTypeSwitch.setChecked(true);
            } else {
                // Unchecking removes the same tag string that checking added.
                fragment.removeTransactionType(buttonView.getTag().toString());
            }
        } else {
            switch (buttonView.getId()) {
                case R.id.transaction_type_switch:
                    if (!isChecked) {
                        // setChecked(false) fires this listener again for each box that was
                        // checked, removing its tag through the checkbox branch; the call below
                        // also passes every box's tag, checked or not, to removeTransactionType.
                        for (CheckBox checkBox : checkBoxes) {
                            checkBox.setChecked(false);
                            fragment.removeTransactionType((String) checkBox.getTag());
                        }
                    }
                    break;
                case R.id.transaction_period_switch:
                    if (!isChecked) {
                        // Clearing the text does not go through the date picker, so the matching
                        // filters are removed separately below.
                        fromDateEt.setText("");
                        toDateEt.setText("");

                        fragment.removeFilter("date_from");
                        fragment.removeFilter("date_to");
                    }
                    break;
            }
        }
    }

    /**
     * Both date fields share this listener. A tap turns the period switch on, which
     * onCheckedChanged ignores when checked, then opens a picker for the tapped field.
     */
    View.OnClickListener dateClickListener = view -> {
        transactionPeriodSwitch.setChecked(true);
        createDatePickerDialog((EditText) view);
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_sales_data_filter, container, false);
        int padding = UiUtils.pxFromDp(getContext(), 10);
        view.setPadding(padding, padding, padding, padding);
        // Asks the window to fill horizontally; onStart then sets its width to match parent.
        getDialog().getWindow().getAttributes().gravity = Gravity.FILL_HORIZONTAL;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and outside touches no longer close the dialog, so only the save and cancel
        // buttons dismiss it.
        setCancelable(false);
        // Set in onStart, after the dialog is shown, so the full-width, wrap-height size applies
        // to the visible window.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The annotated fields are null until this bind, and everything below depends on it.
        ButterKnife.bind(this, view);
        // Each tag is the transaction type id passed to the parent's filter
        billsPaymentCb.setTag("15");
        microInsuranceCb.setTag("29");
        eloadCb.setTag("1");
        epinsCb.setTag("5");
        mobileMoneyCb.setTag("12");
        lexServicesCb.setTag("82");
        agentBankingCb.setTag("79");

        // Both date fields share one listener; createDatePickerDialog tells them apart by view id.
        fromDateEt.setOnClickListener(dateClickListener);
        toDateEt.setOnClickListener(dateClickListener);

        checkBoxes.add(billsPaymentCb);
        checkBoxes.add(microInsuranceCb);
        checkBoxes.add(eloadCb);
        checkBoxes.add(epinsCb);
        checkBoxes.add(mobileMoneyCb);
        checkBoxes.add(lexServicesCb);
        checkBoxes.add(agentBankingCb);

        for (CheckBox checkBox : checkBoxes) {
            checkBox.setOnCheckedChangeListener(this);
        }

        // Both switches report to this dialog and are distinguished by id in onCheckedChanged.
        transactionPeriodSwitch.setOnCheckedChangeListener(this);
        transactionTypeSwitch.setOnCheckedChangeListener(this);

        // Filters were already pushed one by one as the controls changed; save only asks the
        // parent to apply them before closing.
        saveBtn.setOnClickListener(view1 -> {
            ((SalesDataView) getParentFragment()).applyFilter();
            dismiss();
        });

        // Cancel closes without undoing filters already added to the parent.
        cancelBtn.setOnClickListener(view1 -> dismiss());
    }

    /**
     * Opens a date picker preset to today. On confirmation it writes the chosen date into
     * dateField and adds a filter for it.
     */
    private void createDatePickerDialog(TextView dateField) {
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (datePicker, year, month, day) -> {
            // Starts from the current moment and overwrites only year, month and day; only these
            // date parts reach either format.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // month is zero-based, as Calendar expects, so it is passed straight through; a picked
            // March arrives as 2 and prints as 03.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            dateField.setText(dateFormat.format(calendar.getTime()));
            SalesDataView fragment = (SalesDataView) getParentFragment();
            // The field's id picks the filter key: the from field gives date_from and the to field
            // gives date_to; any other field only gets its text set.
            switch (dateField.getId()) {
                case R.id.from_data_et:
                    // With no parent fragment the field text still changes, but no filter is
                    // added.
                    if (fragment != null)
                        fragment.addFilter("date_from", queryFormat.format(calendar.getTime()));
                    break;
                case R.id.to_date_et:
                    if (fragment != null)
                        fragment.addFilter("date_to", queryFormat.format(calendar.getTime()));
                    break;
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
