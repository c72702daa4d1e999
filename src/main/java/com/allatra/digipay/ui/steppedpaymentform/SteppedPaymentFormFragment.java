/*
 * Shows a product's payment form as a multi-step wizard built at run time from the product's
 * payload v3 fields, validates each step, fetches a warranty price, and then asks the presenter to
 * create a transaction item. initialize starts the presenter, and once updateHints receives the
 * product, setupViewSteps turns each section into a ViewGroup in stepViews and each field into a
 * view in fields. The Next button runs the Saripaar validator. onValidationSucceeded then either
 * requests the warranty price on the first step or calls stepNext, and at the last step it
 * collects all field values along with the warranty details. currentStep, warrantyPriceUpdated and
 * the shared views tie these methods together, so stepNext, stepPrev and onValidationSucceeded
 * must keep the same numbering of steps.
 */
package com.allatra.digipay.ui.steppedpaymentform;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.ApiErrorHandler;
import com.allatra.digipay.common.SpinnerValidator;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.OnDrawableTouched;
import com.allatra.digipay.ui.common.DynamicLayoutCreator;
import com.allatra.digipay.ui.common.PayloadValueCreator;
import com.allatra.digipay.ui.common.PaymentFormPresenter;
import com.allatra.digipay.ui.common.PaymentFormView;
import com.allatra.digipay.ui.common.TransactionContract;
import com.allatra.digipay.ui.web_view.DigipayWebBrowserActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.shuhart.stepview.StepView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.brineren.api.models.PayloadValue;
import net.brineren.api.models.response.ParentProduct;
import net.brineren.api.models.response.PayloadFieldV3;
import net.brineren.api.models.response.PayloadV3;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.models.response.WarrantyDetails;

/**
 * Acts as both the view for the payment presenter and the listener for validation results, so each
 * Next tap leads back into onValidationSucceeded or onValidationFailed here.
 */
public class SteppedPaymentFormFragment extends BaseFragment<PaymentFormView, PaymentFormPresenter<PaymentFormView>> implements PaymentFormView, Validator.ValidationListener {

    /**
     * SMALL_APPLIANCE_SKU is compared, ignoring case, with the product's ancestor in updateHints
     * to pick which agreement link is shown.
     */
    private static String productID, SMALL_APPLIANCE_SKU = "small-appliance-lex";
    /**
     * One view per payload field, in payload order, so index i matches payload field i;
     * PayloadValueCreator reads this array to build the values that are sent on.
     */
    private View[] fields;
    /**
     * Section layouts indexed by section id: step 1 shows index 0, step 2 shows indexes 1 to 3 and
     * step 3 shows index 4.
     */
    private ViewGroup[] stepViews;
    private DynamicLayoutCreator dynamicLayoutCreator;
    private View parentView;
    /**
     * amountToPay is the warranty price passed to createTransactionItem; amountDue is only filled
     * and shown when the price comes with installment details.
     */
    private float amountDue, amountToPay;
    /**
     * The edit text whose scan icon was last used; onActivityResult writes the scanned text into
     * it.
     */
    private View curField;
    /**
     * Groups thousands and keeps two decimals, for example 1234.5 becomes 1,234.50 and 0 becomes
     * 0.00.
     */
    private DecimalFormat formatter = new DecimalFormat("#,##0.00");
    private Validator validator;
    private boolean isV3Enabled = false;
    private String currentProductSku;
    private WarrantyDetails warrantyDetails;
    /**
     * Step being shown. It is 0 before the payload is built and counts from 1 once setupViewSteps
     * has run; stepNext raises it by one, and stepPrev lowers it by two and lets stepNext raise it
     * again.
     */
    private int currentStep = 0;
    /**
     * When onValidationSucceeded sees this value, it triggers creation of the transaction item.
     */
    private final int maxSteps = 4;
    /**
     * True while the first section holds the warranty price and amount due fields; stepNext
     * removes them and clears this flag when going back to the first step.
     */
    private boolean warrantyPriceUpdated = false;

    @Nullable
    @BindView(R.id.dynamic_payload_layout)
    protected LinearLayout dynamicLayout;

    @Nullable
    @BindView(R.id.termsAndConditions_checkbox)
    @Checked(message = "Please agree to the terms and conditions")
    protected CheckBox termsAndConditions_checkbox;

    @BindView(R.id.stepView)
    protected StepView stepView;
    @BindView(R.id.nextBtn)
    protected Button nextBtn;
    @BindView(R.id.prevBtn)
    protected Button prevBtn;

    @BindView(R.id.creditsTv)
    protected TextView creditsTv;

    /**
     * Fixed character offsets in the expanded agreement text where the two colour spans are
     * placed; they have to be kept in line with the agreement string resource.
     */
    private int TERMS_AND_CONDITION_START = 229, TERMS_AND_CONDITION_END = 268;
    private int DATA_PRIVACY_CONSENT_START = 315, DATA_PRIVACY_CONSENT_END = 356;

    /**
     * The id goes into the arguments, which createPresenter reads to build the presenter for that
     * product.
     */
    public static SteppedPaymentFormFragment newInstance(String id) {
        Bundle arguments = new Bundle();
        productID = id;
        arguments.putString("id", id);

        SteppedPaymentFormFragment newPaymentFormFragment = new SteppedPaymentFormFragment();
        newPaymentFormFragment.setArguments(arguments);
        return newPaymentFormFragment;
    }

    /**
     * Called from onResume, so the listeners are set again on every resume, replacing the previous
     * ones. Next first clears old field errors and then validates; the outcome arrives in
     * onValidationSucceeded or onValidationFailed.
     */
    private void bindEvents() {
        nextBtn.setOnClickListener(view -> {
            removeFieldErrors();
            validator.validate();
        });
        prevBtn.setOnClickListener(view -> stepPrev());
    }

    /**
     * Back is disabled only on step 1; for every other value, including 0 and 4, it stays enabled.
     */
    private void checkCurrentStep() {
        prevBtn.setEnabled((this.currentStep != 1));
    }

    /**
     * Like the other generate methods, this places the new view inside the section_parent of the
     * field's section, so that section must already be in collection.
     */
    private LinearLayout generateCheckBoxList(PayloadFieldV3 payloadField, SparseArray<RelativeLayout> collection, String[] options,
                                              String[] optionsDisplay) {
        int section_id = getSectionId(payloadField);
        return dynamicLayoutCreator.createCheckBoxList(payloadField.getLabel(), options, optionsDisplay,
                collection.get(section_id).findViewById(R.id.section_parent));
    }

    @SuppressLint("ClickableViewAccessibility")
    private EditText generateEditText(PayloadFieldV3 payloadField, SparseArray<RelativeLayout> collection) {
        int section_id = getSectionId(payloadField);
        EditText editText = dynamicLayoutCreator.createEditText(collection.get(section_id).findViewById(R.id.section_parent));

        // Only fields whose key contains serial_no get the QR icon and the scan handler; a key
        // such as device_serial_no also matches.
        if (payloadField.getKey().contains("serial_no")) {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_qr, 0);

            // touching the right-hand drawable asks for the camera and starts a barcode scan
            OnDrawableTouched onDrawableTouched = new OnDrawableTouched(editText, 2, v -> new RxPermissions(getActivity())
                    .request(Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        // Nothing happens if the camera permission is refused.
                        if (aBoolean) {
                            curField = editText;

                            IntentIntegrator intentIntegrator =
                                    IntentIntegrator.forSupportFragment(this);
                            intentIntegrator.setPrompt("Scan a barcode");
                            intentIntegrator.setBeepEnabled(false);
                            intentIntegrator.setBarcodeImageEnabled(true);
                            intentIntegrator.setOrientationLocked(true);
                            intentIntegrator.initiateScan();
                        }
                    }));

            editText.setOnTouchListener(onDrawableTouched);
        }
        return editText;
    }

    private RadioGroup generateRadioGroup(PayloadFieldV3 payloadField, SparseArray<RelativeLayout> collection, String[] options,
                                          String[] optionsDisplay) {
        int section_id = getSectionId(payloadField);
        return dynamicLayoutCreator.createRadioGroup(payloadField.getLabel(), options, optionsDisplay,
                collection.get(section_id).findViewById(R.id.section_parent));
    }

    private Spinner generateSpinner(PayloadFieldV3 payloadField, SparseArray<RelativeLayout> collection, String[] options,
                                    String[] optionsDisplay) {
        int section_id = getSectionId(payloadField);
        return dynamicLayoutCreator.createSpinner(payloadField.getLabel(), payloadField.getKey(), options, optionsDisplay,
                collection.get(section_id).findViewById(R.id.section_parent));
    }

    /**
     * Maps the -1 id used for fields outside any section to section 0, which is the Product
     * Details section made in setupViewSteps; for example -1 gives 0 and 3 gives 3.
     */
    private int getSectionId(PayloadFieldV3 payloadField) {
        return payloadField.getSection_id() == -1 ? 0 : payloadField.getSection_id();
    }

    @SuppressLint("CheckResult")
    private void getWarrantyPrice() {
        toggleProgress(true);

        // Reads the current values of all fields and keeps the last device_value and coverage
        // found; a missing key is sent as an empty string.
        List<PayloadValue> pairs = new ArrayList<>();
        PayloadValueCreator.addPayloadValue(pairs, fields);

        String eDeviceValue = "", eCoverage = "";
        for (int j = 0; j < pairs.size(); j++) {
            PayloadValue payloadValue = pairs.get(j);

            if (payloadValue.getKey() != null) {
                switch (payloadValue.getKey()) {
                    case "device_value":
                        eDeviceValue = payloadValue.getValue();
                        break;
                    case "coverage":
                        eCoverage = payloadValue.getValue();
                        break;
                }
            }
        }

        // The result is observed on the main thread because the success handler changes views.
        presenter.computeWarrantyPrice(currentProductSku, eDeviceValue, eCoverage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(warrantyDetails -> {
                    if (dynamicLayout != null) {

                        // The form is rebuilt. The first section is removed from the layout, two
                        // price fields are appended to its first child, and the section is added
                        // back.
                        dynamicLayout.removeAllViews();

                        EditText warrantyPrice = dynamicLayoutCreator.createEditText((ViewGroup) stepViews[0].getChildAt(0));
                        EditText totalAmountDue = dynamicLayoutCreator.createEditText((ViewGroup) stepViews[0].getChildAt(0));
                        // These tags let stepNext find and remove the two fields later.
                        warrantyPrice.setTag("warranty_price");
                        totalAmountDue.setTag("total_amount_due");

                        TextInputLayout warrantyPriceTextInput = (TextInputLayout) (warrantyPrice.getParent().getParent());
                        warrantyPriceTextInput.setHint("Warranty Price");

                        TextInputLayout amountDueTextInput = (TextInputLayout) (totalAmountDue.getParent().getParent());
                        amountDueTextInput.setHint("Amount Due");

                        warrantyPrice.setEnabled(false);
                        // With installment details, amountDue is the installment amount to pay and
                        // amountToPay is the installment's warranty price. Without them,
                        // amountToPay is the plain warranty price and the amount due field is
                        // hidden; for example a price of 1500 shows as 1,500.00.
                        if (warrantyDetails.getInstallmentDetails() != null) {
                            amountDue = warrantyDetails.getInstallmentDetails().getAmount_to_pay();
                            totalAmountDue.setText(formatter.format(amountDue));
                            amountToPay = warrantyDetails.getInstallmentDetails().getWarranty_price();
                        } else {
                            amountToPay = warrantyDetails.getWarranty_price();
                            totalAmountDue.setVisibility(View.GONE);
                        }
                        warrantyPrice.setText(formatter.format(amountToPay));
                        dynamicLayout.addView(stepViews[0]);
                        stepViews[0].requestLayout();
                        // The next successful validation on step 1 then moves on instead of
                        // fetching the price again.
                        warrantyPriceUpdated = true;

                        toggleProgress(false);
                        this.warrantyDetails = warrantyDetails;
                    }

                }, ex -> {
                    toggleProgress(false);
                    // Progress is hidden before the error is handed to ApiErrorHandler, with
                    // processError as its callback.
                    ApiErrorHandler.HandleError(ex, () -> processError(ex));
                });
    }

    /**
     * Compares the data type with the STRING, NUMBER, BIGDECIMAL and DATE names ignoring case, so
     * number or Date also count.
     */
    private boolean isPayloadEditText(PayloadFieldV3 payloadField) {
        String dataType = payloadField.getData_type();
        return dataType.equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.STRING.name()) || dataType.equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.NUMBER.name()) ||
                dataType.equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.BIGDECIMAL.name()) || dataType.equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.DATE.name());
    }

    /**
     * Dropdown, radio and checkbox layouts all count here; setupViewSteps then tells them apart.
     */
    private boolean isPayloadSpinner(PayloadFieldV3 payloadField) {
        String layout = payloadField.getLayout();
        return layout.equalsIgnoreCase(PayloadFieldV3.LAYOUT.DROPDOWN.name()) || layout.equalsIgnoreCase(PayloadFieldV3.LAYOUT.RADIO.name())
                || layout.equalsIgnoreCase(PayloadFieldV3.LAYOUT.CHECKBOX.name());
    }

    /**
     * Each EditText's error sits on the TextInputLayout two parents up, the same place
     * showValidationErrors writes it; other views are skipped.
     */
    private void removeFieldErrors() {
        if (fields != null && fields.length > 0) {
            for (View field : fields) {
                if (field instanceof EditText) {
                    ((TextInputLayout) ((EditText) field).getParent().getParent()).setError(null);
                }
            }
        }
    }

    /**
     * Builds the views in two passes: first one section per section field or per field with id -1,
     * then one input view per field, placed in its section. It then fills stepViews, moves to step
     * 1 and shows the first section. The cast requires item to be a ProductV3.
     */
    private void setupViewSteps(ParentProduct item) {

        if (dynamicLayout != null) dynamicLayout.setVisibility(View.VISIBLE);

        currentProductSku = item.getSku();

        PayloadV3 payloadV3 = ((ProductV3) item).getPayloadV3();
        SparseArray<RelativeLayout> sectionCollection = new SparseArray<>();

        for (PayloadFieldV3 payloadField : payloadV3.getPayloadFieldV3List()) {
            // Every field with id -1 creates its own Product Details section under key 0. Since
            // put replaces the earlier entry, the last such section is the one that receives the
            // fields.
            if (payloadField.isSection() || payloadField.getSection_id() == -1) {
                int section_id = payloadField.getSection_id();
                String title = payloadField.getLabel();
                if (section_id == -1) {
                    section_id = 0;
                    title = "Product Details";
                }

                RelativeLayout section = dynamicLayoutCreator.createSection(title, payloadField.getKey());
                sectionCollection.put(section_id, section);
            }
        }

        int len = payloadV3.getPayloadFieldV3List().size();
        // fields is sized to every payload entry, sections included, so its indexes line up with
        // the payload list; stepViews has one slot per section id.
        fields = new View[len];
        stepViews = new ViewGroup[sectionCollection.size()];
        for (int i = 0; i < len; i++) {
            PayloadFieldV3 payloadField = payloadV3.getPayloadFieldV3List().get(i);
            int optionsLen = payloadField.getOptionList().size();
            String layout = payloadField.getLayout();
            String[] options = new String[optionsLen];
            String[] optionsDisplay = new String[optionsLen];

            // a section cannot be required.
            if (payloadField.isSection()) payloadField.setRequired(false);
            // create options array for spinner
            for (int j = 0; j < optionsLen; j++) {
                optionsDisplay[j] = payloadField.getOptionList().get(j).getName();
                options[j] = payloadField.getOptionList().get(j).getId();
            }
            // spinner layout?
            if (isPayloadSpinner(payloadField)) {
                if (layout.equalsIgnoreCase(PayloadFieldV3.LAYOUT.DROPDOWN.name())) {
                    // Dropdowns get a placeholder first entry; for example options a and b become
                    // select, a, b, and the display list becomes select..., a, b.
                    String[] options_with_default = new String[optionsLen + 1];
                    String[] optionsDisplay_with_default = new String[optionsLen + 1];
                    options_with_default[0] = "select";
                    optionsDisplay_with_default[0] = "select...";

                    System.arraycopy(options, 0, options_with_default, 1, optionsLen);
                    System.arraycopy(optionsDisplay, 0, optionsDisplay_with_default, 1, optionsLen);

                    Spinner spinner = generateSpinner(payloadField, sectionCollection, options_with_default, optionsDisplay_with_default);

                    dynamicLayoutCreator.updateSpinnerPayload(spinner, payloadField);
                    fields[i] = spinner;
                } else if (layout.equalsIgnoreCase(PayloadFieldV3.LAYOUT.RADIO.name())) {
                    RadioGroup radioGroup = generateRadioGroup(payloadField, sectionCollection, options, optionsDisplay);

                    dynamicLayoutCreator.updateRadioGroupPayload(radioGroup, payloadField);
                    fields[i] = radioGroup;
                } else { // checkbox
                    LinearLayout checkBoxList = generateCheckBoxList(payloadField, sectionCollection, options, optionsDisplay);

                    fields[i] = checkBoxList;
                }
            } else if (isPayloadEditText(payloadField) || payloadField.isSection()) { // not a spinner: an edit text, also for a section of any data type
                EditText editText = generateEditText(payloadField, sectionCollection);

                // a section's own field is disabled and hidden
                if (payloadField.isSection()) {
                    editText.setEnabled(false);
                    View parent = (View) editText.getParent();
                    parent.setVisibility(View.GONE);
                }

                // Only the account_number field gets the extra date rule below, attached to the
                // same validator that Next runs.
                if (payloadField.getKey().equalsIgnoreCase("account_number")) {
                    // valid when the value starts with a yyMMdd or a yyyyMMdd date
                    QuickRule dateRule = new QuickRule() {
                        @Override
                        public boolean isValid(View view) {
                            boolean isValid1 = false;
                            boolean isValid2 = false;
                            DateFormat sdf1 = new SimpleDateFormat("yyMMdd", Locale.getDefault());
                            DateFormat sdf2 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

                            String text = editText.getText().toString();
                            String dateStr = text;
                            // Each pattern is tried on a prefix of its own length, and text
                            // shorter than that is parsed whole. Lenient parsing is off, so
                            // impossible months or days fail. For example 240115 passes yyMMdd,
                            // while 20240115 fails yyMMdd because month 24 is invalid but passes
                            // yyyyMMdd; an empty value fails both.
                            if (text.length() >= 6) dateStr = text.substring(0, 6);

                            sdf1.setLenient(false);

                            try {
                                sdf1.parse(dateStr);

                                isValid1 = true;
                            } catch (ParseException e) {

                            }

                            dateStr = text;
                            if (text.length() >= 8) dateStr = text.substring(0, 8);

                            sdf2.setLenient(false);

                            try {
                                sdf2.parse(dateStr);

                                isValid2 = true;
                            } catch (ParseException e) {

                            }

                            return isValid1 || isValid2;
                        }

                        @Override
                        public String getMessage(Context ctx) {
                            // The field's hint doubles as the error message when the rule fails.
                            return payloadField.getHint();
                        }
                    };

                    validator.put(editText, dateRule);
                }

                dynamicLayoutCreator.updateEditTextPayload(editText, payloadField);
                fields[i] = editText;
            }

            // Tags read key----label, for example serial_no----Serial, with ^ appended for
            // sections so they can be told apart from input fields.
            String tagValue = payloadField.getKey() + "----" + payloadField.getLabel();
            fields[i].setTag(payloadField.isSection() ? tagValue + "^" : tagValue);
        }

        // Sections are looked up by id rather than by position, so ids are expected to run from 0
        // up to the section count minus one; a gap leaves a null slot, which stepNext skips when
        // showing steps 2 and 3.
        if (sectionCollection.size() > 0) {
            for (int i = 0; i < sectionCollection.size(); i++) {
                stepViews[i] = sectionCollection.get(i);
            }
        }

        // Moves from 0 to step 1 directly rather than through stepNext, so stepView is not
        // advanced here.
        currentStep++;

        dynamicLayout.addView(stepViews[0]);
        removeFieldErrors();
        toggleProgress(false);
        checkCurrentStep();
    }

    /**
     * Advances one step, and stepPrev reuses it by lowering currentStep first. Traced from step 1,
     * stepView goes to 1, currentStep becomes 2 and sections 1 to 3 show. From 2 it becomes 3, and
     * section 4 and the terms checkbox show. From 3 it becomes 4 and the layout is left empty with
     * the checkbox hidden.
     */
    private void stepNext() {

        // A value of 0 or below means going back to the first step. The warranty fields appended
        // by getWarrantyPrice are removed from the first section, so step 1 asks for the price
        // again, and the counter is reset to 0.
        if (currentStep <= 0) {
            if (warrantyPriceUpdated) {
                ViewGroup floatingField = (ViewGroup) stepViews[0].getChildAt(0);
                List<View> tmpList = new ArrayList<>();

                for (int i = 0; i < floatingField.getChildCount(); i++) {
                    if (floatingField.getChildAt(i) instanceof TextInputLayout) {
                        TextInputLayout floatingField_ = (TextInputLayout) floatingField.getChildAt(i);
                        // Each TextInputLayout wraps its EditText one level down, the same nesting
                        // used when errors are set.
                        EditText editText = (EditText) ((ViewGroup) floatingField_.getChildAt(0)).getChildAt(0);
                        if (editText.getTag().toString().contains("warranty_price") ||
                                editText.getTag().toString().contains("total_amount_due")) {
                            tmpList.add(floatingField_);
                        }
                    }
                }

                // Views are removed after the scan rather than during it, so the child indexes
                // being walked don't shift.
                for (View v : tmpList) {
                    floatingField.removeView(v);
                }

                warrantyPriceUpdated = false;
            }
            currentStep = 0;
        }

        if (dynamicLayout != null && currentStep < maxSteps) {
            stepView.go(currentStep, true);
            parentView.scrollTo(0, 0); // scroll the parent view to top
            dynamicLayout.removeAllViews();
            termsAndConditions_checkbox.setVisibility(View.GONE);

            currentStep++;

            if (currentStep == 1) {
                dynamicLayout.addView(stepViews[0]);
            } else if (currentStep == 2) {
                // At most sections 1, 2 and 3 are shown, and fewer when stepViews is shorter.
                for (int s = 1; s <= 3 && s < stepViews.length; s++) {
                    if (stepViews[s] != null) dynamicLayout.addView(stepViews[s]);
                }
            } else if (currentStep == 3) {
                if (stepViews[currentStep + 1] != null) {
                    dynamicLayout.addView(stepViews[4]);
                }

                termsAndConditions_checkbox.setVisibility(View.VISIBLE);
            }
        }
        checkCurrentStep();
    }

    /**
     * Lowers the counter by two and lets stepNext raise it by one. Step 3 goes back to 2, and step
     * 2 lands on 0, which returns to step 1 and clears the warranty fields. On step 1 the button
     * is disabled, and at 0 nothing changes.
     */
    private void stepPrev() {
        if (dynamicLayout != null && currentStep > 0) {
            currentStep = currentStep - 2;
            stepNext();
        }
        checkCurrentStep();
    }

    /**
     * Does nothing before the view is created or when the layout has no progress_payment view.
     */
    private void toggleProgress(boolean state) {
        if (parentView != null && parentView.findViewById(R.id.progress_payment) != null) {
            parentView.findViewById(R.id.progress_payment).setVisibility(state ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Field errors go under their EditText; errors on any other view, such as a spinner or the
     * terms checkbox, are shown through showError. Progress is hidden afterwards.
     */
    @Override
    protected void showValidationErrors(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            // Display error messages
            if (view instanceof EditText) {
                ((TextInputLayout) ((EditText) view).getParent().getParent()).setError(message);
            } else {
                showError(message);
            }
        }
        toggleProgress(false);
    }

    @Override
    public void displayCurrentCredits(String currentCredit) {
        // For example, "1234.5" shows as "P1,234.50", and "0.5" shows as "P0.50". A non-numeric
        // value makes parseDouble throw.
        creditsTv.setText("P" + formatter.format(Double.parseDouble(currentCredit)));
    }

    @Override
    public void initialize() {
        // The validator must exist before the DynamicLayoutCreator, which receives it along with
        // the target layout; spinners are checked through the SpinnerValidator registered for
        // AppCompatSpinner.
        validator = new Validator(this);
        validator.registerAdapter(AppCompatSpinner.class, new SpinnerValidator());
        validator.setValidationListener(this);

        dynamicLayoutCreator = new DynamicLayoutCreator(getBaseActivity(), dynamicLayout, validator);

        // Progress stays on until updateHints hides it.
        toggleProgress(true);

        // hide the terms and conditions until payload has been loaded
        termsAndConditions_checkbox.setVisibility(View.GONE);
        getPresenter().initPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for results that don't come from the scanner, and a
        // cancelled scan leaves the contents null, so only a finished scan writes into curField.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (intentResult != null) {
            if (null != intentResult.getContents()) {
                if (curField != null && curField instanceof TextView) {
                    ((TextView) curField).setText(intentResult.getContents());
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stepped_payment_form, container, false);
        // Kept for scrolling to the top between steps and for finding the progress view.
        this.parentView = view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindEvents();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        showValidationErrors(errors);
    }

    /**
     * On step 1, the first successful pass fetches the price and the second moves on. On later
     * steps it advances, and when that lands on maxSteps the values of all fields plus the
     * warranty details are sent with amountToPay as text; for example 1500.0f is sent as 1500.0.
     */
    @Override
    public void onValidationSucceeded() {
        if (currentStep == 1) {
            if (warrantyPriceUpdated) stepNext();
            else getWarrantyPrice();
        } else {
            if (currentStep != maxSteps) {
                stepNext();
            }

            if (currentStep == maxSteps) {
                List<PayloadValue> payloadValues = new ArrayList<>();
                PayloadValueCreator.addPayloadValueWithWarranty(payloadValues, warrantyDetails, fields);
                presenter.createTransactionItem("" + amountToPay, "", payloadValues);
            }
        }
    }

    @Override
    public void processError(Throwable ex) {
        // HttpErrorUtils turns the throwable into a message, which is shown as a short toast.
        String error = HttpErrorUtils.getError(getContext(), ex);
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setToolbarTitle(String title) {
        // Prefixes the title with Pay, so Electronics becomes Pay Electronics; nothing happens
        // without an action bar.
        if (getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().setTitle("Pay " + title);
        }
    }

    /**
     * Hands the created item to the hosting activity, which must implement TransactionContract or
     * the cast fails.
     */
    @Override
    public void toPaymentSubForm(TransactionItem transactionItem) {
        ((TransactionContract) getBaseActivity()).toReviewFragment(transactionItem);
    }

    /**
     * Hides progress, builds the steps for payload v3 products, and then builds the agreement text
     * for the terms checkbox.
     */
    @Override
    public void updateHints(ParentProduct parentProduct) {
        if (parentView != null && parentView.findViewById(R.id.progress_payment) != null) {
            parentView.findViewById(R.id.progress_payment).setVisibility(View.GONE);
        }

        // The assignment records whether the product is a ProductV3, and the same value decides
        // whether the steps are built; for any other product no form fields are created.
        if (isV3Enabled = parentProduct instanceof ProductV3) { // the product uses payload v3

            setupViewSteps(parentProduct);
        }


        SpannableString termsAndConditionsLabel = new SpannableString(Html.fromHtml("<a href='https://contracts.acme-warranty.example/contracts/versions/latest/1.pdf'>here</a>"));
        SpannableString applianceLabel = new SpannableString(Html.fromHtml("<a href='https://contracts.acme-warranty.example/contracts/versions/latest/2.pdf'>here</a>"));
        SpannableString termsAndConditions = new SpannableString("Acme Warranty Co.'s Terms and Conditions");
        SpannableString dataPrivacyConsent = new SpannableString("Acme Warranty Co.'s Data Privacy Consent");

        ForegroundColorSpan termsAndConditionsSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        ForegroundColorSpan dataPrivacyConsentSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));


        // The appliance link is used when the product's ancestor equals SMALL_APPLIANCE_SKU,
        // ignoring case; any other ancestor gets the general terms link.
        Spannable stringAgreement = (parentProduct.getAncestor().equalsIgnoreCase(SMALL_APPLIANCE_SKU)) ? applianceLabel
                : termsAndConditionsLabel;

        // expandTemplate puts the link and the two document names in place of ^1, ^2 and ^3 in the
        // string resource.
        CharSequence charSequence = TextUtils.expandTemplate(getString(R.string.termsAndConditionAgreement),
                stringAgreement, termsAndConditions, dataPrivacyConsent);

        termsAndConditions_checkbox.setText(charSequence);
        termsAndConditions_checkbox.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndConditions_checkbox.setGravity(Gravity.FILL);
        // The checkbox stays hidden until stepNext reaches step 3.
        termsAndConditions_checkbox.setVisibility(View.GONE);

        // The URL spans are read back from the text the checkbox now holds and copied by position
        // into a span-free copy as LinkSpans.
        if (charSequence instanceof Spannable) {

            int end = charSequence.length();
            Spannable spannableResult = (Spannable) termsAndConditions_checkbox.getText();

            URLSpan[] urls = spannableResult.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(charSequence);
            // clearSpans drops the original URL spans, so only LinkSpan handles a tap.
            spannableBuilder.clearSpans();

            // replace the URL spans with in-app links and colour the document names
            for (URLSpan url : urls) {
                spannableBuilder.setSpan(new LinkSpan(url.getURL()), spannableResult.getSpanStart(url),
                        spannableResult.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The colour spans use the fixed offsets, so the expanded text must be at least
                // that long. Setting the same span object again only moves it, so repeating this
                // for each URL adds no extra colour.
                spannableBuilder.setSpan(termsAndConditionsSpan, TERMS_AND_CONDITION_START, TERMS_AND_CONDITION_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableBuilder.setSpan(dataPrivacyConsentSpan, DATA_PRIVACY_CONSENT_START, DATA_PRIVACY_CONSENT_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            termsAndConditions_checkbox.setText(spannableBuilder);
        }

        // restore visibility once the payload info has loaded and ready to be displayed
        nextBtn.setVisibility(View.VISIBLE);
        prevBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public PaymentFormPresenter<PaymentFormView> createPresenter() {
        // Builds the presenter through a component scoped to the product id saved by newInstance,
        // so the arguments must hold that id.
        return getBaseActivity().getPanaloApplication().getPanaloComponent()
                .plus(TransactionModule.newProductModule(getArguments().getString("id")))
                .getPaymentFormPresenter();
    }

    /**
     * Opens the link's address in the app's own browser activity, passing it under the url extra.
     */
    private class LinkSpan extends ClickableSpan {

        private String mUrl;

        LinkSpan(String url) {
            mUrl = url;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View widget) {
            // Drops input events still pending on the checkbox, so that a tap on the link opens
            // the document rather than also reaching the checkbox's own click handling.
            widget.cancelPendingInputEvents();

            Intent intent = new Intent(getContext(), DigipayWebBrowserActivity.class);
            Bundle basket = new Bundle();
            basket.putString("url", mUrl);
            intent.putExtras(basket);
            startActivity(intent);
        }
    }

    /**
     * @return always null; this fragment has no custom dialog.
     */
    @Override
    public Dialog customDialog() {
        return null;
    }
}
