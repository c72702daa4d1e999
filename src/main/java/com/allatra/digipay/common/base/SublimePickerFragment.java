/*
 * Wraps the platform DatePickerDialog in a DialogFragment and turns its result into the Callback's
 * signature: onDateSet builds a Calendar and a SelectedDate, and a cancel goes to onCancelled.
 */
package com.allatra.digipay.common.base;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * Date picker dialog that starts on today and hands the chosen date to its Callback. Only a date is
 * picked: the time is the current one and there is no recurrence (null option and rule).
 */
public class SublimePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private Callback mCallback;

    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                     String recurrenceRule);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog opens on today's date.
        final Calendar c = Calendar.getInstance();
        return new DatePickerDialog(requireActivity(), this, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // getInstance starts at the current moment and set changes only year, month and day, so
        // the hour and minute passed on are the current ones; month stays zero-based as the picker
        // gives it.
        Calendar picked = Calendar.getInstance();
        picked.set(year, month, dayOfMonth);
        // If no callback has been set, the chosen date is dropped.
        if (mCallback != null) {
            mCallback.onDateTimeRecurrenceSet(new SelectedDate(picked),
                    picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), null, null);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Only a cancel reaches onCancelled; a dismiss without a cancel does not.
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onCancelled();
        }
    }
}
