/* Stand-in for SublimePicker's SelectedDate (the library is not served here): the date, or the
 * range of dates, a picker returns. */
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {

    private final Calendar firstDate;
    private final Calendar secondDate;

    /** A single date: first and second date are the same. */
    public SelectedDate(Calendar date) {
        this(date, date);
    }

    public SelectedDate(Calendar startDate, Calendar endDate) {
        this.firstDate = startDate;
        this.secondDate = endDate;
    }

    public Calendar getFirstDate() {
        return firstDate;
    }

    public Calendar getSecondDate() {
        return secondDate;
    }
}
