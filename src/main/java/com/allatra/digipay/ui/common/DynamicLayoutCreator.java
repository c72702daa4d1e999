/*
 * Builds form widgets in code and attaches Saripaar validation rules to them from payload field
 * descriptions. A caller first makes a view with a create method, which adds it to the given
 * parent or to dynamicLayout. It then passes that view and its PayloadFieldV3 to the matching
 * update...Payload method, which sets hint, default value, keyboard type, input filters, date
 * picker and rules. Every rule goes to the one shared validator, so rules for a view pile up
 * across calls. selectedOptions links spinner creation and updates: createSpinner must register a
 * section key before updateSpinnerPayload writes under it.
 */
package com.allatra.digipay.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.allatra.digipay.R;
import com.allatra.digipay.common.utility.UiUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Validator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.brineren.api.models.request.Validations;
import net.brineren.api.models.response.Option;
import net.brineren.api.models.response.PayloadFieldV3;

/**
 * One instance serves one form. dynamicLayout is the default parent for the overloads without a
 * parent argument. The context must be an Activity wherever a description popup is opened, because
 * the popup inflates its layout through a cast to Activity.
 */
public class DynamicLayoutCreator {

    private Context context;
    private LinearLayout dynamicLayout;
    private Validator validator;
    /**
     * Sentinel for a date bound. Passed as both min and max, it leaves the picker unbounded and
     * makes the chosen date show as MM/dd/yyyy rather than MMM dd, yyyy.
     */
    private final int NO_VALIDATIONS = -1;
    /**
     * Maps each spinner's section key to its chosen option id and name. createSpinner puts an
     * empty map for the key, and its listener clears it and stores the current choice on every
     * selection.
     */
    private HashMap<String, HashMap<String, String>> selectedOptions = new HashMap<>();
    private static final int MAX_LENGTH = 30;
    /**
     * Used by createEditText so each created field shows one line.
     */
    private static final int MAX_LINES = 1;
    /**
     * Length limit applied by addDecimalValidation. Two characters allow entries such as 12 or 1.
     * but not 100.
     */
    private static final int MAX_CONVENIENCE_FEE_LENGTH = 2;
    /**
     * Parses the M/d/y string built in the date picker callback and formats dates for unbounded
     * pickers. Locale.getDefault is read once, at construction.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    /**
     * Display format for bounded pickers and for the initial date_purchased text.
     */
    private DateFormat dateFormatForLex = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    /**
     * Captured once at construction, so the date_purchased default shows the day the creator was
     * made, not the day a field is updated.
     */
    private Date date = Calendar.getInstance().getTime();
    private String curEditTextField = "";
    private String mobileText = "";

    /**
     * Payload key, compared ignoring case, that gets the two-decimal rule in updateEditTextPayload
     * whether or not the field has validations.
     */
    private static String DEVICE_VALUE = "device_value";

    /**
     * Every rule added by this instance goes onto this same validator object held by the caller.
     */
    public DynamicLayoutCreator(Context context, LinearLayout dynamicLayout, Validator validator) {
        this.context = context;
        this.dynamicLayout = dynamicLayout;
        this.validator = validator;
    }

    /*
    Set hint on EditText
     */
    private void setHint(View v, String hint) {
        // Expects a view made by createEditText. TextInputLayout places its EditText in an inner
        // frame, so the grandparent is the TextInputLayout. A grandparent of another type throws
        // ClassCastException, and the null check only covers a parent that itself has no parent.
        TextInputLayout textInputLayout = ((TextInputLayout) v.getParent().getParent());

        if(textInputLayout != null) {
            textInputLayout.setHint(hint);
        }
    }

    /*
    Set Info on View
     */
    private void setInfo(View v, String info) {
        // Same grandparent lookup and precondition as setHint. The text shows as helper text below
        // the field.
        TextInputLayout textInputLayout = ((TextInputLayout) v.getParent().getParent());

        if(textInputLayout != null) {
            textInputLayout.setHelperText(info);
        }
    }

    /*
    Add info icon
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addDescriptionPopup(TextView view, String description){
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first; without this the icon would have empty bounds. The drawable goes
        // in the right slot, index 2, which the touch test reads back.
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_info_red);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, drawable, null);

        // Replaces any touch listener the view already had.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Only a tap within the icon's width from the view's right edge opens the popup.
                // getX and getWidth are both relative to the view itself.
                // Returning true consumes the touch; false leaves normal touch handling in place.
                if (event.getX() >= (view.getWidth() - view.getCompoundDrawables()[2].getBounds().width())) {
                    final PopupWindow pw = new PopupWindow(context);
                    // The cast needs the context to be an Activity; any other Context type throws
                    // ClassCastException on the first tap on the icon.
                    View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.popup_description, null);

                    TextView descLabel = layout.findViewById(R.id.description);
                    descLabel.setText(description);

                    pw.setContentView(layout);
                    // A background drawable together with setOutsideTouchable lets a tap outside
                    // the popup dismiss it.
                    pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    pw.setOutsideTouchable(true);
                    // The popup anchors below the view, shifted right by the view's full width, so
                    // it starts near the view's right edge. The platform may move it to keep it on
                    // screen.
                    pw.showAsDropDown(view, view.getWidth(), 0 );
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Gives the checkbox the tag and label passed in. createCheckBoxList calls it with an option
     * value as tag and its key as the visible label.
     */
    public CheckBox createCheckBox(String tag, String label) {
        // create checkbox
        CheckBox checkBox = new CheckBox(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium),0,0);

        checkBox.setLayoutParams(layoutParams);

        checkBox.setTag(tag);
        checkBox.setText(label);
        checkBox.setTextAppearance(context, R.style.CommonTextView);

        return checkBox;
    }

    public LinearLayout createCheckBoxList(String sectionTitle, String[] values, String[] keys) {
        return createCheckBoxList(sectionTitle, values, keys, dynamicLayout);
    }

    /**
     * min and max are day counts back from now and forward from now. The cast to long comes before
     * multiplying because 30 days is 2,592,000,000 ms, past the int limit of 2,147,483,647; in int
     * arithmetic that bound would wrap negative.
     */
    public void createDatePickerDialog(TextView textView, int min, int max) {

        final long minTime = System.currentTimeMillis() - ((long) min * 24 * 60 * 60 * 1000);
        final long maxTime = System.currentTimeMillis() + ((long) max * 24 * 60 * 60 * 1000);

        // The dialog opens on today's date whatever the bounds are.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog pickerDialog = new DatePickerDialog(context, (view, year1, month1, dayOfMonth) -> {

            // DatePicker months start at zero, so month index 2 becomes 3 here. The month/day/year
            // order matches dateFormat, so the parse below reads it back into a Date.
            String curDate = (month1 + 1) + "/" + dayOfMonth + "/" + year1;
            Date date = null;

            try {
                date = dateFormat.parse(curDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A bound of 0 or above on either side picks the MMM dd, yyyy display; only both at
            // NO_VALIDATIONS picks MM/dd/yyyy. For example, min 0 and max 0 give the long format
            // yet no limits, because the limits below need values above 0.
            if(min >= 0 || max >= 0) {
                String text = dateFormatForLex.format(date);
                textView.setText(text);
                textView.setHint(text);
            } else {
                String text = dateFormat.format(date);
                textView.setText(text);
                textView.setHint(text);
            }

        }, year, month, day);

        // With min 7 the earliest pickable day is seven days before now. A min of 0 or below
        // leaves that side open.
        if(min > 0) {
            pickerDialog.getDatePicker().setMinDate(minTime);
        }

        if(max > 0) {
            pickerDialog.getDatePicker().setMaxDate(maxTime);
        }

        pickerDialog.show();
    }

    public EditText createEditText() {
        return createEditText(dynamicLayout);
    }

    /**
     * Makes a full-width gray divider with a small top margin, returned without being added to any
     * parent. Its height is whatever UiUtils.dpFromPx returns for 5, given both to the constructor
     * and to height.
     */
    public View createLine() {
        // create line view
        View line = new View(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dpFromPx(context, 5));
        layoutParams.height = UiUtils.dpFromPx(context, 5);
        layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_horizontal_mini),0,0);

        // background color
        int color = ContextCompat.getColor(context, R.color.panalo_gray);
        line.setBackgroundColor(color);

        line.setLayoutParams(layoutParams);

        return line;
    }

    /**
     * createRadioGroup adds these buttons to a RadioGroup, whose own LayoutParams type is used
     * here. The tag becomes the option value and the label the visible text.
     */
    public RadioButton createRadioButton(String tag, String label) {
        //Create radio button
        RadioButton radioButton = new RadioButton(context);

        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium),0,0);

        radioButton.setLayoutParams(layoutParams);

        radioButton.setTag(tag);
        radioButton.setText(label);
        radioButton.setTextAppearance(context, R.style.CommonTextView);

        return radioButton;
    }

    public RadioGroup createRadioGroup(String sectionTitle, String[] values, String[] keys) {
        return createRadioGroup(sectionTitle, values, keys, dynamicLayout);
    }

    /**
     * createSection relies on this LinearLayout.LayoutParams type when it casts getLayoutParams
     * back.
     */
    public RelativeLayout createRelativeLayout() {
        //Create relative layout
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return relativeLayout;
    }

    /**
     * Builds a titled box: a bordered vertical container plus a label over its top edge. The
     * container gets the large top margin and the label only the small one. The label is added
     * second, so RelativeLayout draws it above the container, and its page-colored background
     * hides the border behind the text. findViewById(R.id.section_parent) on the returned section
     * reaches the inner container. The section is returned without a parent and tagged with key.
     */
    public RelativeLayout createSection(String label, String key) {
        // Create relativelayout
        RelativeLayout section = createRelativeLayout();

        final TextView textView = new TextView(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_horizontal_medium), context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_horizontal_mini), 0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium));

        textView.setTextAppearance(context, R.style.CommonTextView);
        textView.setLayoutParams(layoutParams);
        textView.setText(label);
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.common_page_background));


        LinearLayout linearLayout = createVerticalLinearLayout();

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0,context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_large), 0, 0);

        linearLayout.setBackgroundResource(R.drawable.border_label);
        linearLayout.setLayoutParams(layoutParams2);
        linearLayout.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium),context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium),context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium),context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium));
        linearLayout.setId(R.id.section_parent);

        // Editing this params object in place sets the section's own top margin. The cast holds
        // because createRelativeLayout set LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) section.getLayoutParams();
        layoutParams3.setMargins(0,context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_large), 0, 0);
        section.addView(linearLayout);
        section.addView(textView);
        section.setTag(key);

        return section;
    }

    public Spinner createSpinner(String label, String key, String[] ids, String[] names) {
        return createSpinner(label, key, ids, names, dynamicLayout);
    }

    /**
     * Html.fromHtml parses the description as HTML, so tags such as b render, and a literal < or &
     * must be escaped to show as text. The view is not added to any parent.
     */
    public TextView createTextView(String description) {
        TextView textView = new TextView(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_horizontal_mini), 0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_horizontal_mini), 0);

        textView.setTextAppearance(context, R.style.CommonTextView);
        textView.setLayoutParams(layoutParams);
        textView.setText(Html.fromHtml(description));

        return textView;
    }

    /**
     * Returned without a parent; createSection uses it as the inner bordered container.
     */
    public LinearLayout createVerticalLinearLayout() {
        // layout parameters
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // create vertical linear layout
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layoutParams);

        return layout;
    }

    public LinearLayout getDynamicLayout() {
        return dynamicLayout;
    }

    /**
     * Decimal keyboard, plus the decimal rule and the two-character limit of addDecimalValidation.
     */
    public void configureConvenienceFeeField(TextInputEditText editText) {
        // With the two-character filter, 12 passes, while 1. can be typed but fails the decimal
        // rule.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addDecimalValidation(editText);
    }

    /**
     * Called before updateEditTextPayload, so the branch code rule goes in first and the payload
     * rules are added after it.
     */
    public void configureBranchCenterCodeField(TextInputEditText editText) {
        // removeRules inside addBranchCodeValidation drops every rule the validator already holds
        // for this view, so a call after updateEditTextPayload would wipe the payload rules.
        addBranchCodeValidation(editText);
    }

    /**
     * Decimal keyboard, plus the amount rule of addAmountValidation.
     */
    public void configureAmountField(TextInputEditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addAmountValidation(editText);
    }

    //Validation
    protected void addAmountValidation(TextInputEditText editText) {
        // The pattern needs a first digit of 1–9 followed by any more digits. Any decimals must be
        // exactly two: "5", "50" and "50.25" pass, while "0.5" and "50.2" fail.
        validator.put(editText, new QuickRule<TextInputEditText>() {
            // required starts true and is set false by each of the first three branches of
            // isValid; after that, getMessage gives invalid_input. The required-field text appears
            // only if getMessage is read before any such branch has run.
            boolean required = true;
            // Last amount parsed from matching text; it persists between isValid calls on this
            // rule.
            float amount = 0f;

            @Override
            public boolean isValid(TextInputEditText textInputEditText) {
                // Empty text fails too, because the pattern needs at least one first digit from 1
                // to 9.
                String pattern = "[1-9]{1}[0-9]*(\\.[0-9]{2}?)?";

                boolean isValid = false;

                // parseFloat only runs on matched text, which holds digits and at most one dot, so
                // it cannot throw NumberFormatException.
                if(textInputEditText.getText().toString().matches(pattern)) {
                    amount = Float.parseFloat(textInputEditText.getText().toString());
                }

                // A mismatch returns false at once. Matching text holds an amount of at least 1
                // and cannot end with a dot, so it comes back valid.
                if(!textInputEditText.getText().toString().matches(pattern)) {
                    required = false;
                    return textInputEditText.getText().toString().matches(pattern);
                } else if (amount <= 0) {
                    required = false;
                    isValid = !(amount <= 0);
                } else if(!textInputEditText.getText().toString().isEmpty() && amount > 0f) {
                    required = false;
                    isValid = !(textInputEditText.getText().toString().endsWith("."));
                } else {
                    isValid = true;
                }

                return isValid;
            }

            @Override
            public String getMessage(Context context) {
                if (required) {
                    return context.getString(R.string.error_field_required);
                } else {
                    return context.getString(R.string.invalid_input);
                }
            }
        });
    }


    /**
     * Replaces any earlier rules on the view with one pattern rule: three or four capital letters,
     * a hyphen, one letter from A to C, then three digits. ABC-A123 and ABCD-C999 pass; abc-a123,
     * ABC-D123 and empty text fail. The message is a fixed English string, not a resource.
     */
    protected void addBranchCodeValidation(TextInputEditText editText) {

        validator.removeRules(editText);

        validator.put(editText, new QuickRule<TextInputEditText>() {

            @Override
            public boolean isValid(TextInputEditText textInputEditText) {
                String pattern = "[A-Z]{3,4}-[A-C]{1}[0-9]{3}";
                return textInputEditText.getText().toString().matches(pattern);
            }

            @Override
            public String getMessage(Context context) {
                return "Invalid Branch code";
            }
        });
    }

    // validate double
    protected void addDecimalValidation(TextInputEditText editText){
        // Empty text passes, so the fee stays optional. Other text fails only if it ends in a dot,
        // so 1. fails and 12 passes.
        validator.put(editText, new QuickRule<TextInputEditText>() {
            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.invalid_input);
            }

            @Override
            public boolean isValid(TextInputEditText editText) {
                if (!editText.getText().toString().isEmpty()) {
                    return !(editText.getText().toString().endsWith("."));
                } else {
                    return true;
                }
            }
        });

        // setFilters replaces the view's filters, so any earlier filters on it are gone and only
        // the two-character limit applies.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter( MAX_CONVENIENCE_FEE_LENGTH )});
    }


    /**
     * Applies one payload field's settings to a text view made by createEditText. Order matters:
     * each setFilters call replaces the filters set before it, so each space filter below puts the
     * max-length filter back. Each validator.put adds another rule to the same view.
     */
    public void updateEditTextPayload(TextView view, PayloadFieldV3 payloadField) {

        String label;

        // Only _expiry_date, in any case, is spared the (Optional) suffix. A non-required field
        // labelled Email gets the hint Email (Optional).
        if(payloadField.getKey().equalsIgnoreCase("_expiry_date")){
            label = payloadField.getLabel();
        } else if(!payloadField.isRequired()) {
            label = payloadField.getLabel() + " (Optional)";
        } else {
            label = payloadField.getLabel();
        }

        // Both id-number keys keep whatever hint they had. setHint needs the view inside a
        // TextInputLayout, as createEditText builds it.
        if (!payloadField.getKey().equalsIgnoreCase("_id_number") && !payloadField.getKey().equalsIgnoreCase("id_number")) {
            setHint(view, label);
        }

        // A null or empty default leaves the text untouched.
        if (payloadField.getDefault_value() != null && !payloadField.getDefault_value().isEmpty()) {
            view.setText(payloadField.getDefault_value());
        }

        // getKey, getData_type and getLayout are dereferenced unchecked along these paths, so the
        // payload must supply them. NUMBER gives a digits-only keyboard, BIGDECIMAL one with a
        // decimal point, and any other type keeps the current input type.
        if (payloadField.getData_type().equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.NUMBER.name())) {
            view.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (payloadField.getData_type().equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.BIGDECIMAL.name())) {
            view.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        if(payloadField.getInfo() != null && !payloadField.getInfo().isEmpty()){
            addDescriptionPopup(view, payloadField.getInfo());
        }

        if (payloadField.getValidations() != null) {

            // Set after the data-type step, so an EMAIL input type wins over a NUMBER or
            // BIGDECIMAL keyboard.
            if (payloadField.getValidations().getInput_type() != null && payloadField.getValidations().getInput_type().equalsIgnoreCase(Validations.INPUT_TYPE.EMAIL.name())) {
                    view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }

            // A max above 0 becomes a length filter; setFilters replaces filters set earlier. A
            // max of 0 or below adds none.
            if (payloadField.getValidations().getMax() > 0) {
                view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(payloadField.getValidations().getMax())});
            }
        }

        // Date fields with no validations get an unbounded picker. TYPE_NULL and no focus keep the
        // keyboard away, a click opens the dialog, and the picked date shows as MM/dd/yyyy.
        if(payloadField.getValidations() == null && payloadField.getData_type().equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.DATE.name()) && payloadField.getLayout().equalsIgnoreCase(PayloadFieldV3.LAYOUT.DATE.name())) {
            view.setInputType(InputType.TYPE_NULL);
            view.setFocusable(false);

            view.setOnClickListener(v -> {
                createDatePickerDialog((TextView) v, NO_VALIDATIONS, NO_VALIDATIONS);
            });
        }

        // Only emptiness fails, so whitespace-only text passes. The message uses the label without
        // the (Optional) suffix.
        if (payloadField.isRequired()) {
            validator.put(view, new QuickRule<TextView>() {
                @Override
                public boolean isValid(TextView view) {
                    return !view.getText().toString().isEmpty();
                }

                @Override
                public String getMessage(Context context) {
                    return payloadField.getLabel() + " is required";
                }
            });
        }

        // mobile number and branch code validation
        if(payloadField.getValidations() != null && (payloadField.getKey().equalsIgnoreCase("mobile_number") || payloadField.getKey().equalsIgnoreCase("branch_center_code"))){
            // For mobile numbers the payload max picks the pattern. Max 10 needs a 9 then nine
            // digits, 11 needs 09 then nine digits, 12 needs 639 then nine digits, and any other
            // max accepts any eleven digits. With max 11, an eleven-digit text starting 09 passes
            // and one starting 9 fails. Branch codes do not use this pattern.
            String pattern;

            switch (payloadField.getValidations().getMax()){
                case 10 :
                    pattern = "(9)[0-9]{9}";
                    break;
                case 11 :
                    pattern = "(09)[0-9]{9}";
                    break;
                case 12 :
                    pattern = "(639)[0-9]{9}";
                    break;
                default:
                    pattern = "[0-9]{11}";
                    break;
            }

            if (!payloadField.getValidations().isSpaceAllowed()) {
                // Spaces in the typed text are dropped. Only a source of exactly one space
                // triggers the trim, and trim removes only leading and trailing spaces.
                view.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                    if (source.equals(" ")) {
                        if (view instanceof EditText) {
                            EditText editText = (EditText) view;
                            int startSelection = editText.getSelectionStart();
                            int endSelection = editText.getSelectionEnd();
                            editText.setText(editText.getText().toString().trim());
                            editText.setSelection(startSelection, endSelection);
                        }
                    }
                    // Returning null keeps the typed text as is. Text with spaces is inserted
                    // without them, so pasting 12 34 gives 1234.
                    return source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
                }});
                if (payloadField.getValidations().getMax() > 0) {
                    // getFilters()[0] is the space filter just set, kept ahead of the restored
                    // length limit.
                    view.setFilters(new InputFilter[]{view.getFilters()[0], new InputFilter.LengthFilter(payloadField.getValidations().getMax())});
                }
            }

            // Added on top of the required rule, so an empty required mobile number fails both.
            validator.put(view, new QuickRule<TextView>() {
                @Override
                public boolean isValid(TextView view) {

                    if(payloadField.getKey().equalsIgnoreCase("mobile_number")) {
                        return view.getText().toString().matches(pattern);
                    } else if(payloadField.getKey().equalsIgnoreCase("branch_center_code")){
                        // Branch codes use the same fixed pattern as addBranchCodeValidation,
                        // whatever the payload max.
                        return view.getText().toString().matches("[A-Z]{3,4}-[A-C]{1}[0-9]{3}");
                    } else {
                        return true;
                    }
                }
                @Override
                public String getMessage(Context context) {
                    // A non-empty payload hint replaces the built-in messages.
                    if(payloadField.getHint() != null && !payloadField.getHint().isEmpty()){
                        return payloadField.getHint();
                    }
                    if (payloadField.getKey().equalsIgnoreCase("mobile_number")) {
                        return  "Invalid mobile number";
                    }else if(payloadField.getKey().equalsIgnoreCase("branch_center_code")){
                        return "Invalid Code";
                    }
                    return context.getString(R.string.error_field_required);
                }
            });
        }
        if (payloadField.getValidations() != null) {
            // check payload validation for date
            if (payloadField.getData_type() != null & payloadField.getData_type().equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.DATE.name()) && payloadField.getLayout().equalsIgnoreCase(PayloadFieldV3.LAYOUT.DATE.name())) {
                view.setInputType(InputType.TYPE_NULL);
                view.setFocusable(false);

                // Negative payload bounds become NO_VALIDATIONS. With min 0 and max 30, the picker
                // keeps earlier days open, stops 30 days ahead, and shows the date as MMM dd,
                // yyyy.
                int minimumValue = payloadField.getValidations().getMin() >= 0 ? payloadField.getValidations().getMin() : NO_VALIDATIONS;
                int maximumValue = payloadField.getValidations().getMax() >= 0 ? payloadField.getValidations().getMax() : NO_VALIDATIONS;

                // Any key containing date_purchased starts with the construction-time date,
                // replacing a default value set earlier.
                if(payloadField.getKey().contains("date_purchased")){
                    view.setText(dateFormatForLex.format(date));
                }

                view.setOnClickListener(v -> {
                    createDatePickerDialog((TextView) v, minimumValue, maximumValue);
                });

            }

            // TEXT-layout fields get length and space handling here. A min of exactly 0 skips all
            // of it, while a negative min skips only the length rule.
            if (payloadField.getLayout().equalsIgnoreCase(PayloadFieldV3.LAYOUT.TEXT.name())) {

                if (payloadField.getValidations().getMin() != 0) {

                    if (payloadField.getValidations().getMin() > 0) {
                        validator.put(view, new QuickRule<TextView>() {
                            @Override
                            public boolean isValid(TextView view) {
                                // Empty text passes, so optional fields are not called short. With
                                // min 4, abc fails while abcd and empty text pass.
                                return view.getText().toString().isEmpty() || (view.getText().toString().length() >= payloadField.getValidations().getMin());
                            }

                            @Override
                            public String getMessage(Context context) {
                                    return payloadField.getLabel() + " too short";
                            }
                        });
                    }

                    // check payload validation for date
                    if (payloadField.getData_type() != null & payloadField.getData_type().equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.DATE.name()) && payloadField.getLayout().equalsIgnoreCase(PayloadFieldV3.LAYOUT.DATE.name())) {
                        view.setInputType(InputType.TYPE_NULL);
                        view.setFocusable(false);

                        int minimumValue = payloadField.getValidations().getMin() >= 0 ? payloadField.getValidations().getMin() : NO_VALIDATIONS;
                        int maximumValue = payloadField.getValidations().getMax() >= 0 ? payloadField.getValidations().getMax() : NO_VALIDATIONS;

                        if(payloadField.getKey().contains("date_purchased")){
                            view.setText(dateFormatForLex.format(date));
                        }

                        view.setOnClickListener(v -> {
                            createDatePickerDialog((TextView) v, minimumValue, maximumValue);
                        });

                    }

                    // Same space-dropping filter and length restore as the mobile and branch block
                    // above.
                    if(!payloadField.getValidations().isSpaceAllowed()) {
                        view.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                            if(source.equals(" ")){
                                if(view instanceof EditText) {
                                    EditText editText = (EditText) view;
                                    int startSelection = editText.getSelectionStart();
                                    int endSelection = editText.getSelectionEnd();
                                    editText.setText(editText.getText().toString().trim());
                                    editText.setSelection(startSelection, endSelection);
                                }
                            }
                            return source.toString().contains(" ") ? source.toString().replace(" ", "") : null;
                        }});
                        if (payloadField.getValidations().getMax() > 0) {
                            view.setFilters(new InputFilter[]{view.getFilters()[0], new InputFilter.LengthFilter(payloadField.getValidations().getMax())});
                        }
                    }
                }
            }
        }

            // Runs for every field with this key, with or without validations. Digits with an
            // optional dot and exactly two decimals pass: 100 and 100.50 pass, while 100.5 and
            // empty text fail, so the field cannot be left blank.
            if(payloadField.getKey().equalsIgnoreCase(DEVICE_VALUE)) {
                validator.put(view, new QuickRule<TextView>() {

                    String pattern = "[0-9]+(\\.[0-9]{2}?)?";

                    @Override
                    public boolean isValid(TextView view) {
                        return view.getText().toString().matches(pattern);
                    }

                    @Override
                    public String getMessage(Context context) {
                        return "2 decimal places only";
                    }
                });
            }

    }

    /**
     * A default of true, in any case, checks the first button; any other non-empty default checks
     * the second; no default checks the first. With createRadioGroup's fallback, the first is Yes
     * and the second No. RadioButton.toggle only ever checks a button, never unchecks it. The
     * group needs a RadioButton at each index used.
     */
    public void updateRadioGroupPayload(RadioGroup view, PayloadFieldV3 payloadField) {

        if (payloadField.getDefault_value() != null && !payloadField.getDefault_value().isEmpty()) {
            ((RadioButton) view.getChildAt(!Boolean.parseBoolean(payloadField.getDefault_value()) ? 1 : 0)).toggle();
        } else {
            ((RadioButton) view.getChildAt(0)).setChecked(true);
        }
    }

    public void updateSpinnerPayload(Spinner view, PayloadFieldV3 payloadField) {

        List<String> ids = new ArrayList<>();

        // Position 0 always fails, so choosing the first option counts as no choice and shows the
        // generic required-field text.
        validator.put(view, new QuickRule<Spinner>() {
            @Override
            public boolean isValid(Spinner spinner) {
                return spinner.getSelectedItemPosition() != 0;
            }

            @Override
            public String getMessage(Context context) {
                return context.getString(R.string.error_field_required);
            }
        });

        for (Option option : payloadField.getOptionList()) {
            ids.add(option.getId());
        }
        
        // ids comes from getOptionList, so its order must line up with the arrays given to
        // createSpinner for setSelection to land on the same option. A default not found among the
        // ids leaves the spinner untouched and records the first option instead.
        int selected = ids.indexOf(payloadField.getDefault_value());

        if (selected >= 0) {
            view.setSelection(selected);
        } else {
            selected = 0;
        }

        // selectedOptions must already hold this key, which createSpinner with the same section
        // key provides; otherwise get returns null and this throws. An empty option list fails on
        // index 0.
        selectedOptions.get(payloadField.getKey()).put(ids.get(selected), payloadField.getOptionList().get(selected).getName());
    }


    /**
     * Adds a title and one checkbox per entry of values to a vertical layout, appends it to parent
     * and returns it. values[i] becomes the tag and keys[i] the visible label, so keys needs at
     * least as many entries as values.
     */
    public LinearLayout createCheckBoxList(String sectionTitle, String[] values, String[] keys, ViewGroup parent) {
        //Create title
        LinearLayout layout = new LinearLayout(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layoutParams);

        final TextView textView = new TextView(context);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0,context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium),0,0);

        textView.setLayoutParams(textParams);
        textView.setText(sectionTitle);

        layout.addView(textView);

        for (int i = 0; i < values.length; i++) {
            layout.addView(createCheckBox(values[i], keys[i]));
        }

        parent.addView(layout);

        return layout;
    }

    /**
     * The returned EditText sits inside a new TextInputLayout, and that layout, not the EditText,
     * is added to viewGroup. setHint and setInfo rely on that nesting.
     */
    public EditText createEditText(ViewGroup viewGroup) {

        //Create EditText
        TextInputEditText editText = new TextInputEditText(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        editText.setTextAppearance(context, R.style.CommonEditText);
        editText.setMaxLines(MAX_LINES);
        editText.setLayoutParams(layoutParams);


        //Create TextInputLayout
        TextInputLayout textInputLayout = new TextInputLayout(context);

        LinearLayout.LayoutParams textInputLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textInputLayoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium), 0, 0);

        textInputLayout.setLayoutParams(textInputLayoutParams);
        textInputLayout.addView(editText);

        viewGroup.addView(textInputLayout);

        // Both fields take the new view's text, which is empty for a fresh view, and are
        // overwritten on every call.
        curEditTextField = editText.getText().toString();
        mobileText  = editText.getText().toString();

        return editText;
    }

    /**
     * Returns the RadioGroup, while the wrapper holding title and group is what gets added to
     * parent.
     */
    public RadioGroup createRadioGroup(String sectionTitle, String[] values, String[] keys, ViewGroup parent) {
        //Create title
        LinearLayout layout = new LinearLayout(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layoutParams);

        final TextView textView = new TextView(context);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0,context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium),0,0);

        textView.setLayoutParams(textParams);
        textView.setText(sectionTitle);


        //Create RadioGroup
        RadioGroup radioGroup = new RadioGroup(context);

        LinearLayout.LayoutParams radioLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        radioGroup.setLayoutParams(radioLayoutParams);
        radioGroup.setOrientation(LinearLayout.VERTICAL);


        // With keys null or empty, the group falls back to Yes and No buttons tagged 1 and 0, and
        // values is not read. Otherwise values drives the loop, each value becoming a tag and the
        // key at the same index its label.
        if (keys == null || keys.length <= 0) {
            radioGroup.addView(createRadioButton("1", context.getString(R.string.yes)));
            radioGroup.addView(createRadioButton("0", context.getString(R.string.no)));

        } else {

            for (int i = 0; i < values.length; i++) {
                radioGroup.addView(createRadioButton(values[i], keys[i]));
            }
        }

        layout.addView(textView);
        layout.addView(radioGroup);

        parent.addView(layout);

        return radioGroup;
    }

    /**
     * Title and spinner share one horizontal row, each with width 0 and weight 0.5, so each takes
     * half. optionName feeds the adapter, and optionId must be parallel to it, since a selection
     * at position i reads both arrays at i.
     */
    public Spinner createSpinner(String sectionTitle, String sectionKey, String[] optionId, String[] optionName, ViewGroup parent) {


        final Spinner spinner;

        //Create title
        LinearLayout layout = new LinearLayout(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium), 0, 0);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(layoutParams);

        final TextView textView = new TextView(context);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);


        textView.setLayoutParams(textParams);
        textView.setTextAppearance(context, R.style.CommonTextView);
        textView.setText(sectionTitle);

        //Create Spinner
        spinner = new Spinner(context);

        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);

        spinner.setLayoutParams(spinnerParams);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, optionName);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(arrayAdapter);

        // A fresh map replaces any earlier one under the same key.
        HashMap<String, String> selectedItems = new HashMap<>();
        selectedOptions.put(sectionKey, selectedItems);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedOptions.get(sectionKey).clear();
                // Clearing first keeps one entry per key: the current choice.
                selectedOptions.get(sectionKey).put(optionId[i], optionName[i]);

                // The tag joins key, title and option id with ----. Key bank, title Bank and id 7
                // give bank----Bank----7.
                spinner.setTag(sectionKey + "----" + sectionTitle + "----" + optionId[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });

        layout.addView(textView);
        layout.addView(spinner);

        parent.addView(layout);

        return spinner;

    }

    /**
     * Builds on createTextView. applyMargin adds a medium top margin to its LinearLayout params in
     * place, and color is a resource id resolved through ContextCompat, not a color value.
     */
    public TextView createTextView(String description, @ColorRes int color, boolean applyMargin) {
        //Create label
        TextView textView = createTextView(description);

        if(applyMargin) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_horizontal_mini), context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_vertical_medium), context.getResources().getDimensionPixelOffset(R.dimen.dimen_margin_horizontal_mini), 0);
        }

        textView.setTextColor(ContextCompat.getColor(context, color));

        return textView;
    }

    private void addMobileNumberValidator(TextInputEditText editText) {
    }
}
