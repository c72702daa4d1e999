/*
 * Attaches Saripaar validation rules to EditText fields, either from a free-text description of
 * the expected digit count or from a fixed regex. Both paths also set the field's input type and a
 * maximum length filter before putting the rule on the validator.
 */
package com.allatra.digipay.common;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationBuilder {

    /**
     * The lookahead requires one of the listed leading digits; the main part then needs exactly
     * nine digits or dots across the whole input.
     */
    public static final Pattern GLOBELINES_PATTERN = Pattern.compile("(?=^(1|6|83|84|85|86))(^[0-9.]{9}$)");
    public static final Pattern GLOBEHANDYPHONE_PATTERN = Pattern.compile("(?=^(1|2|3|4|5|6|7))(^[0-9.]{8,10}$)");
    public static final String GLOBELINES_ID = "216";
    public static final String GLOBE_HANDYPHONE_ID = "212";
    public static final String TARELCO2_ID = "988";

    /**
     * Finds a count followed by a hyphen or space and "digit", "digits" or "numeric", e.g.
     * "10-digit" or "12 digits", capturing the count.
     */
    private static final Pattern digitCountPattern = Pattern.compile("(\\d+)(?:-|\\s)(?:digits?|numeric)", Pattern.CASE_INSENSITIVE);

    public static void addValidationRules(Validator validator, EditText inputValue, String validation){
        final String lowerCaseVald = validation.toLowerCase();
        Matcher matcher = digitCountPattern.matcher(lowerCaseVald);

        // Descriptions that mention "+", "/" or "alphanumeric" get no rule and no input changes at
        // all.
        if(!lowerCaseVald.contains("+") && !lowerCaseVald.contains("/") && !lowerCaseVald.toLowerCase().contains("alphanumeric")) {
            final List<String> numbers = new ArrayList<>();

            while (matcher.find()) {
                if (matcher.group(1) != null && TextUtils.isDigitsOnly(matcher.group(1))) {
                    numbers.add(matcher.group(1));
                } else if (matcher.group(2) != null && TextUtils.isDigitsOnly(matcher.group(2))) {
                    numbers.add(matcher.group(2));
                }
            }

            // No digit count in the text means the field is left untouched.
            if (numbers.size() > 0) {
                int num = 0;
                // Takes the largest count as the length cap, e.g. "10-digit or 12-digit" gives
                // numbers [10, 12] and a cap of 12.
                for (String number : numbers) {
                    int parsedInt = Integer.parseInt(number);
                    if (parsedInt > num) {
                        num = parsedInt;
                    }
                }
                inputValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});

                final int length = num;

                validator.put(inputValue, new QuickRule<EditText>() {
                    @Override
                    public boolean isValid(EditText editText) {
                        // One count means an exact length; with more, only the first two counts
                        // are accepted, so the example above allows length 10 or 12.
                        if (numbers.size() == 1) {
                            return editText.getText().toString().length() == length;
                        } else {
                            return editText.getText().toString().length() == Integer.parseInt(numbers.get(0)) ||
                                    editText.getText().toString().length() == Integer.parseInt(numbers.get(1));
                        }
                    }

                    @Override
                    public String getMessage(Context context) {
                        // Uses the lowercased description, e.g. "Invalid 10-digit account number".
                        return "Invalid " + lowerCaseVald;
                    }
                });
            }
        }
    }

    /**
     * The regex is matched against the whole input, so partial matches fail; maxLength and
     * inputType are applied to the field before the rule is added.
     */
    public static void setValidationRule(final Pattern pattern, Validator validator, EditText inputValue, final String message, int maxLength, int inputType){
        inputValue.setInputType(inputType);
        inputValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        validator.put(inputValue, new QuickRule<EditText>() {
            @Override
            public boolean isValid(EditText editText) {
                String inputtedValue = editText.getText().toString();
                Matcher matcher = pattern.matcher(inputtedValue);
                return matcher.matches();
            }

            @Override
            public String getMessage(Context context) {
                return message;
            }
        });
    }
}
