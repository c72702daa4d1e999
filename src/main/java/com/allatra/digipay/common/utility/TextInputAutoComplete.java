/*
 * An autocomplete text field that, when an input method connects, takes the hint of an enclosing
 * TextInputLayout if the editor has no hint of its own.
 */
package com.allatra.digipay.common.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputAutoComplete extends AppCompatAutoCompleteTextView {

    public TextInputAutoComplete(Context context) {
        super(context);
    }

    public TextInputAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onCreateInputConnection(outAttrs);
        if (ic != null && outAttrs.hintText == null) {
            // If we don't have a hint and our parent is a TextInputLayout, use it's hint for the
            // EditorInfo. This allows us to display a hint in 'extract mode'.
            ViewParent parent = getParent();
            // Walks up the ancestors until it finds a TextInputLayout or leaves the View
            // hierarchy. Only the nearest such layout's hint is used, and if none is found the
            // hint stays null.
            while (parent instanceof View) {
                if (parent instanceof TextInputLayout) {
                    outAttrs.hintText = ((TextInputLayout) parent).getHint();
                    break;
                }
                parent = parent.getParent();
            }
        }
        // The connection from the superclass is returned unchanged; only the editor attributes may
        // have been altered.
        return ic;
    }
}
