package com.allatra.digipay.common.utility;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the current date as the default date in the picker

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), and DatePickerDialog expects the same, so
        // it is passed through unchanged.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it

        return new DatePickerDialog(getActivity(),
                AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
    }


    /**
     * The month passed on stays zero-based. If the target fragment is null or does not implement
     * the listener, the chosen date is dropped silently.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // Pass the chosen date on to the target fragment
        if (getTargetFragment() instanceof DatePickerDialog.OnDateSetListener){
            ((DatePickerDialog.OnDateSetListener) getTargetFragment()).onDateSet(view, year, month, day);
        }
    }
}
