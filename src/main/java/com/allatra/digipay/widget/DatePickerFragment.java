/*
 * A dialog fragment with a date picker that starts at today's date. When a date is picked, it
 * writes it as month-day-year into the EditText given by setEditText, if any. It also passes the
 * same values to the target fragment when that fragment implements OnDateSetListener.
 */
package com.allatra.digipay.widget;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private EditText editText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
    }
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        if (editText!=null){
            // The picker's month is zero-based, hence the + 1, so month 0 and day 5 give "1-5-"
            // followed by the year.
            editText.setText((month + 1) + "-" + dayOfMonth + "-" + year);
        }

        if (getTargetFragment() instanceof DatePickerDialog.OnDateSetListener) {

            ((DatePickerDialog.OnDateSetListener) getTargetFragment()).onDateSet(view, year, month, dayOfMonth);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Because the EditText is dropped on dismiss, setEditText must be called again before
        // another date can be written to a field.
        editText= null;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
