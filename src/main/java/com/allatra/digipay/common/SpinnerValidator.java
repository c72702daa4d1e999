/*
 * Saripaar adapter that lets validation rules read an AppCompatSpinner's selection as text.
 */
package com.allatra.digipay.common;

import androidx.appcompat.widget.AppCompatSpinner;

import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter;
import com.mobsandgeeks.saripaar.exception.ConversionException;

public class SpinnerValidator implements ViewDataAdapter<AppCompatSpinner, String> {
    @Override
    public String getData(AppCompatSpinner spinner) throws ConversionException {
        // With nothing selected it returns an empty string, so required-field rules fail rather
        // than seeing null.
        return spinner.getSelectedItem() != null ? spinner.getSelectedItem().toString() : "";
    }
}
