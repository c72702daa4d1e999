/*
 * Lets the Saripaar validator read a TextInputLayout's value as the text of its inner EditText,
 * which must exist.
 */
package com.allatra.digipay.common.utility;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.adapter.ViewDataAdapter;

public class TextInputLayoutAdapter implements ViewDataAdapter<TextInputLayout, String> {

    @Override
    public String getData(TextInputLayout flightFormView) {
        return flightFormView.getEditText().getText().toString();
    }
}
