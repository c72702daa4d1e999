/* Stand-in for SublimePicker's SublimeRecurrencePicker (the library is not served here): only its
 * RecurrenceOption type, the repeat choice a picker returns with a date. */
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM
    }

    private SublimeRecurrencePicker() {
    }
}
