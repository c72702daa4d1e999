/*
 * Masks password text by giving the view a wrapper around the source that reports the same length
 * but answers '*' at every position.
 */
package com.allatra.digipay.ui.inapppin;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every character of a password field as '*'.
 */
public class AsteriskPasswordTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // The wrapper keeps the source itself, not a copy, so its length follows later edits.
        return new PasswordCharSequence(source);
    }

    private static class PasswordCharSequence implements CharSequence {
        private final CharSequence source;

        PasswordCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Substrings stay masked because they are wrapped again.
            return new PasswordCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder stars = new StringBuilder();
            // Loops up to length(), so "1234" becomes "****".
            for (int i = 0; i < length(); i++) {
                stars.append('*');
            }
            return stars.toString();
        }
    }
}
