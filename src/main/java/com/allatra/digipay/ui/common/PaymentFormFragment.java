/*
 * Shows a payment form for one product and turns what the user enters into a TransactionItem.
 * initialize builds the validator and DynamicLayoutCreator and starts the presenter. updateHints
 * then receives the product and lays out either the fixed fields of a Product payload or a form
 * generated from a ProductV3 field list, which is kept in formViews. The next button runs the
 * Saripaar validator, and onValidationSucceeded asks the presenter to map the field values into a
 * TransactionItem. Remittance products need a server validation step before the generated form
 * appears, and they get a consent dialog before toPaymentSubForm moves on to review.
 */
package com.allatra.digipay.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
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
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.allatra.digipay.R;
import com.allatra.digipay.api.TransactionMap;
import com.allatra.digipay.common.ValidationBuilder;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.base.SublimePickerFragment;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.OnDrawableTouched;
import com.allatra.digipay.ui.web_view.DigipayWebBrowserActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.brineren.api.exceptions.InvalidAmountException;
import net.brineren.api.exceptions.UnauthorizedException;
import net.brineren.api.models.PayloadValue;
import net.brineren.api.models.response.ParentProduct;
import net.brineren.api.models.response.Payload;
import net.brineren.api.models.response.PayloadFieldV3;
import net.brineren.api.models.response.PayloadV3;
import net.brineren.api.models.response.Product;
import net.brineren.api.models.response.ProductV3;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PaymentFormFragment  extends BaseFragment<PaymentFormView, PaymentFormPresenter<PaymentFormView>>
        implements PaymentFormView, Validator.ValidationListener {


    /**
     * Request code constant; nothing in this class reads it.
     */
    public static final int SELECT_CUSTOMER = 274;
    @BindView(R.id.customerNumEt)
    protected TextInputEditText customerNameEt;
    @BindView(R.id.descriptionLl)
    protected LinearLayout productContainerLl;
    @BindView(R.id.referenceNumEt)
    protected AppCompatEditText referenceNumEt;
    @BindView(R.id.amountEt)
    protected TextInputEditText amountEt;
    @BindView(R.id.convenienceFeeEt)
    protected TextInputEditText convenienceFeeEt;
    @BindView(R.id.nextBtn)
    protected Button nextBtn;
    @BindView(R.id.creditsTv)
    protected TextView creditsTv;
    @BindView(R.id.productNameTv)
    protected TextView productName;
    @BindView(R.id.productDescTv)
    protected TextView productDesc;
	@BindView(R.id.field3Et)
    protected TextInputEditText field3;
    @BindView(R.id.field4Et)
    protected TextInputEditText field4;
    @BindView(R.id.field5Et)
    protected TextInputEditText field5;
    @BindView(R.id.field6Et)
    protected TextInputEditText field6;
    /**
     * Turns the date picked for a date-type field6 into month/day/four-digit-year text, using the
     * device's default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    @BindView(R.id.customActionsVs)
    protected ViewStub viewStub;
    /**
     * Formats credits with thousands separators and always two decimals, for example 1234.5
     * becomes 1,234.50. Because the integer part uses only optional digits, 0.5 becomes .50 with
     * no leading zero.
     */
    DecimalFormat amountFormat = new DecimalFormat("#,###.00");
    @BindView(R.id.dynamic_payload_layout)
    @Nullable
    protected LinearLayout dynamicLayout;
    @Nullable
    @BindView(R.id.meralcoNotice)
    protected TextView meralcoNotice;
    /**
     * Set in updateHints from whether the product is a ProductV3. It decides whether the generated
     * form or the fixed fields are built, scanned into and mapped.
     */
    protected boolean isV3 = false;
    @BindView(R.id.validateButton)
    @Nullable
    protected Button validateButton;
    @Nullable
    @BindView(R.id.response)
    protected TextView textResponse;
    @Nullable
    @BindView(R.id.successResponse)
    protected TextView textSuccessResponse;
    @BindView(R.id.digipadalaAgreement)
    @Nullable
    protected CheckBox digipadalaAgreement;
    /**
     * Set when the product's ancestor is remittance. It enables the server validation step, text
     * input styling on generated fields and the consent dialog. Nothing in this class sets it back
     * to false.
     */
    private boolean isRemittance = false;
    /**
     * Marks a remittance whose SKU contains claim. Such a product needs a reference number before
     * validation, and that number is copied into the generated reference field.
     */
    private boolean isRemittanceClaim = false;
    /**
     * Index of the hyphen that beforeTextChanged saw being deleted in the branch center code
     * field; afterTextChanged reads it.
     */
    private int hyphenStart;
    /**
     * True when the pending edit removes a hyphen; beforeTextChanged sets it for afterTextChanged.
     */
    private boolean deletingHyphen;
    /**
     * True when the hyphen was removed by a backspace with the cursor just after it, and false for
     * a forward delete.
     */
    private boolean deletingBackward;
    /**
     * Re-entry guard. afterTextChanged calls setText, which fires the same watcher again, so both
     * callbacks return at once while this is true.
     */
    private boolean isFormatting;
    /**
     * Stays empty unless the product is a remittance. Its lowercase form is checked for SKU
     * fragments that pick the consent text and the middle name hint.
     */
    protected String productSku = "";
    /**
     * Saved by updateHints so that onActivityResult can check the SKU when a scan result arrives.
     */
    protected ParentProduct currentProduct;
    /**
     * Created in initialize and shared with DynamicLayoutCreator. Rules for the ID number field
     * are swapped on it at runtime.
     */
    protected Validator validator;
    private static final String BILLS_PAYMENT = "Bills Payment";
    protected View rootView;
    /**
     * One slot per entry of the V3 payload field list, in list order. It stays null until
     * buildDynamicLayout runs, and the next button, scanner setup and payload mapping all iterate
     * it.
     */
    protected View[] formViews;
    /**
     * Holds the result of the last successful validation from onValidationSucceeded.
     */
    protected TransactionItem transactionItem;
    protected TextWatcher textWatcher;
    /**
     * Builds the generated views into dynamicLayout and configures the amount, fee and branch code
     * fields. initialize creates it, so any method that uses it must run after initialize.
     */
    protected DynamicLayoutCreator dynamicLayoutCreator;
    @BindView(R.id.digiRefNo)
    @Nullable
    protected TextInputEditText digiRefNo;
    /**
     * Payload key whose generated field receives the reference number typed into digiRefNo for
     * remittance claims; it is compared ignoring case.
     */
    private String REFNO_KEY = "reference_number";
    /**
     * Holds the remittance validation subscriptions so they can be cleared when the view is
     * destroyed.
     */
    private final CompositeDisposable validationDisposables = new CompositeDisposable();

    // Returns the first descendant that carries a tag, searching only the first nested group met
    private View getTag(ViewGroup parent) {

        for (int i = 0; i < parent.getChildCount(); i++) {

            // The cast assumes plain view tags are Strings. The generated views carry key----label
            // strings, while the section key is stored under a separate tag id.
            String tag = (String) parent.getChildAt(i).getTag();
            if (tag != null) {

                return parent.getChildAt(i);

            }

            if (parent.getChildAt(i) instanceof ViewGroup) {

                return getTag((ViewGroup) parent.getChildAt(i));

            }

        }

        return null;
    }

    boolean isPending = false;


    /**
     * Adds barcode scanning to the form. Products with certain names get an inflated scan button
     * limited to QR codes. SKU 104 gets a QR icon inside its reference field instead: on a V3
     * product that is the generated field whose hint contains Reference Number, and otherwise it
     * is customerNameEt. Tapping the icon asks for the camera permission and starts a scan with
     * any barcode format. The V3 branch walks formViews, so it depends on buildDynamicLayout
     * having run first.
     */
    private void initScanner(ParentProduct product) {

        if (product.getName().equals("ASHI") || product.getName().equals("SECDEP")
                || product.getName().toLowerCase().contains("fairbanks")) {

            // The stub's layout must have a Button as its root, because inflate returns that root
            // and it is cast to Button.
            viewStub.setLayoutResource(R.layout.scan_qr_layout);
            Button scanButton = (Button) viewStub.inflate();
            scanButton.setOnClickListener(v -> scanCode(IntentIntegrator.QR_CODE_TYPES));

        } else if (product.getSku().equals("104")) {

            if (isV3) {

                for(View view: formViews)  {

                    if(view instanceof EditText) {

                        // Takes the grandparent because a TextInputEditText sits in an inner frame
                        // inside its TextInputLayout. Any other nesting makes this cast throw.
                        TextInputLayout textInputLayout = (TextInputLayout) view.getParent().getParent();

                        if (textInputLayout != null && textInputLayout.getHint().toString().contains("Reference Number")) {
                            final EditText edittext = (EditText) view;


                            // Puts the QR icon in the right-hand (end) slot. The padding below
                            // widens the right edge so text does not run under the icon.
                            edittext.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().
                                    getDrawable(R.drawable.ic_qr), null);
                            edittext.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                                    getResources().getDimensionPixelOffset(R.dimen.button_padding_horizontal_material),
                                    view.getPaddingBottom());
                            // Index 2 is the right-hand position in the left, top, right, bottom
                            // order used by setCompoundDrawablesWithIntrinsicBounds, which is
                            // where the icon was placed.
                            edittext.setOnTouchListener(new OnDrawableTouched(edittext, 2, v -> {
                                // The permission is requested on every tap. The scan starts only
                                // when it is granted, and a denial does nothing.
                                new RxPermissions(getActivity())
                                        .request(Manifest.permission.CAMERA)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                scanCode(null);
                                            }
                                        });
                            }));

                        }


                        // This runs for every EditText in formViews, not only the reference field,
                        // so the notice and the amount description popup are applied once per text
                        // field.
                        meralcoNotice.setVisibility(View.VISIBLE);
                        showAmountDescription();
                    }
                }

            } else {
                // In the fixed form, customerNameEt is the field that receives the scanned code.
                customerNameEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().
                        getDrawable(R.drawable.ic_qr), null);
                customerNameEt.setPadding(customerNameEt.getPaddingLeft(), customerNameEt.getPaddingTop(),
                        getResources().getDimensionPixelOffset(R.dimen.button_padding_horizontal_material),
                        customerNameEt.getPaddingBottom());

                customerNameEt.setOnTouchListener(new OnDrawableTouched(customerNameEt, 2, v -> {
                    new RxPermissions(getActivity())
                            .request(Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    scanCode(null);
                                }
                            });
                }));
            }

        }
    }

    /**
     * Stores the product id in the arguments. createPresenter later reads it back to build the
     * product module.
     */
    public static PaymentFormFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        PaymentFormFragment fragment = new PaymentFormFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Uses the support fragment integrator so that the scan result comes back to this fragment's
     * onActivityResult. A null collection leaves the format list unset, so any format is accepted.
     */
    private void scanCode(Collection<String> collection) {
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);

        if (collection != null) {
            intentIntegrator.setDesiredBarcodeFormats(collection);
        }
        intentIntegrator.setPrompt(getString(R.string.barcode_scan));
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.setOrientationLocked(true);

        intentIntegrator.initiateScan();
    }
    /**
     * Sets up the fixed fields of the non-V3 form from the payload's six labels. Fields one and
     * two are hidden when their label is empty. Fields three to six are only ever shown, which
     * assumes the layout hides them by default. Each label is also used as the validation rule
     * name for its field.
     */
    private void setupNonV3Hints(Payload payload) {

        nextBtn.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(payload.getField1())) {
            setFieldHint(referenceNumEt, payload.getField1());
        } else {
            setFieldVisible(referenceNumEt, false);
        }

        if (!TextUtils.isEmpty(payload.getField2())) {
            setFieldHint(customerNameEt, payload.getField2());
        } else {
            setFieldVisible(customerNameEt, false);
        }

        // Fields one and two get label-based rules; fields three to six get none here.
        addValidationRules(customerNameEt, payload.getField2());

        if (!TextUtils.isEmpty(payload.getField3())) {
            setFieldVisible(field3, true);
            setFieldHint(field3, payload.getField3());
        }

        if (!TextUtils.isEmpty(payload.getField4())) {
            setFieldVisible(field4, true);
            setFieldHint(field4, payload.getField4());
        }

        if (!TextUtils.isEmpty(payload.getField5())) {
            setFieldVisible(field5, true);
            setFieldHint(field5, payload.getField5());
        }

        if (!TextUtils.isEmpty(payload.getField6())) {
            setFieldVisible(field6, true);
            setFieldHint(field6, payload.getField6());

            // A label that contains date, in any case, makes field6 open a picker instead of
            // taking typed text.
            if (payload.getField6().toLowerCase().contains("date")) {
                // Turning off both kinds of focus keeps the keyboard from opening, so the click
                // listener becomes the only way to enter a value.
                field6.setFocusable(false);
                field6.setFocusableInTouchMode(false);

                field6.setOnClickListener(v -> {

                    SublimePickerFragment pickerFragment = new SublimePickerFragment();
                    pickerFragment.show(getChildFragmentManager(), "Date Picker");

                    pickerFragment.setCallback(new SublimePickerFragment.Callback() {
                        @Override
                        public void onCancelled() {

                        }

                        @Override
                        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay,
                                                            int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                                            String recurrenceRule) {

                            // Only the first date of the selection is used; the time and
                            // recurrence values are ignored.
                            field6.setText(dateFormat.format(selectedDate.getFirstDate().getTime()));

                        }

                    });
                });
            }

        }

        // The reference field's rules are added last, after any date picker is wired.
        addValidationRules(referenceNumEt, payload.getField1());
    }


    protected void setupConvenienceFee() {

        dynamicLayoutCreator.configureConvenienceFeeField(convenienceFeeEt);
    }

    /**
     * Skips a null name. Otherwise ValidationBuilder chooses the rules from the field's label.
     */
    protected void addValidationRules(EditText editText, String name) {

        if (name != null) ValidationBuilder.addValidationRules(validator, editText, name);
    }

    protected void showAmountDescription() {

        dynamicLayoutCreator.addDescriptionPopup(amountEt, "Please enter amount stated on your SOA");
    }


    /**
     * Sets the hint on the surrounding TextInputLayout, so it floats as a label rather than
     * showing as inline hint text.
     */
    protected void setFieldHint(View view, String hint) {

        TextInputLayout textInputLayout = (TextInputLayout) view.getParent().getParent();
        if (textInputLayout != null) {
            textInputLayout.setHint(hint);
        }
    }

    /**
     * Hides or shows the whole TextInputLayout, so the label and any error go with the field.
     */
    protected void setFieldVisible(View view, boolean shouldShow) {

        LinearLayout textInputLayout = (TextInputLayout) view.getParent().getParent();
        if (textInputLayout != null) {
            textInputLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Generates the V3 form in two passes over the payload field list. The first pass creates one
     * section per section entry, keyed by section id; a repeated id replaces the earlier section.
     * The second pass creates a spinner, radio group, checkbox list or edit text for each entry.
     * Each view goes inside its section's section_parent when the entry has a section id other
     * than -1, or at the top level otherwise, and is tagged key----label. Sections are then
     * attached and their children tagged with the section's tag. Finally the ID type spinner is
     * wired to change the rules and hints of the ID number and expiry date fields.
     */
    protected void buildDynamicLayout(PayloadV3 payload) {

        nextBtn.setVisibility(View.VISIBLE);

        if (validateButton != null) {
            validateButton.setVisibility(View.GONE);
        }

        // dynamicLayout is nullable in the binding, but this method assumes the layout contains
        // it.
        dynamicLayout.setVisibility(View.VISIBLE);

        List<PayloadFieldV3> fields = new ArrayList<>();
        // Maps section ids to their section views so that fields can find their container in the
        // second pass.
        Map<Integer, RelativeLayout> sectionCollection = new HashMap<>();
        for(PayloadFieldV3 payloadField : payload.getPayloadFieldV3List()) {
            if(payloadField.isSection()) {

                RelativeLayout section = dynamicLayoutCreator.createSection(payloadField.getLabel(), payloadField.getKey());
                sectionCollection.put(payloadField.getSection_id(), section);
            } else {
                fields.add(payloadField);
            }
        }

        // The two counts add up to the full list size, so every payload index has a slot. Entries
        // that match no branch below, including sections that are not text types, stay null.
        formViews = new View[fields.size() + sectionCollection.size()];

        // Keeps, for each dropdown, its tag string together with its option ids including the
        // leading select entry. The ID type listener uses these to turn a spinner position into an
        // option id.
        final ArrayList<HashMap<String, String[]>> spinnerMaps = new ArrayList<>();
        // Goes up for every payload entry, sections included, so formViews[i] always matches the
        // i-th payload field.
        int counter = 0;
        for(PayloadFieldV3 payloadField : payload.getPayloadFieldV3List()) {

            // Layouts are compared ignoring case against the enum constant names, so a layout of
            // dropdown in lowercase still counts as DROPDOWN.
            if(payloadField.getLayout().equalsIgnoreCase(PayloadFieldV3.LAYOUT.DROPDOWN.name())
                    || payloadField.getLayout().equalsIgnoreCase(PayloadFieldV3.LAYOUT.RADIO.name())
                    || payloadField.getLayout().equalsIgnoreCase(PayloadFieldV3.LAYOUT.CHECKBOX.name())) {
                String[] names = new String[payloadField.getOptionList().size()];
                String[] ids = new String[payloadField.getOptionList().size()];

                for (int i = 0; i < names.length; i++) {
                    names[i] = payloadField.getOptionList().get(i).getName();
                    ids[i] = payloadField.getOptionList().get(i).getId();
                }

                if (payloadField.getLayout().equalsIgnoreCase(PayloadFieldV3.LAYOUT.DROPDOWN.name())) {

                    // A dropdown gets one extra first entry as a placeholder. With options A and
                    // B, the ids become select, A, B and the names become SELECT..., A, B, so
                    // spinner position 0 means nothing chosen.
                    String[] idAndSelect = new String[ids.length + 1];
                    String[] namesAndSelect = new String[names.length + 1];

                    idAndSelect[0] = "select";
                    namesAndSelect[0] = "SELECT...";


                    System.arraycopy(ids, 0, idAndSelect ,1, ids.length);
                    System.arraycopy(names, 0, namesAndSelect, 1 , names.length);

                    HashMap<String, String[]> spinnerMap = new HashMap<>();
                    // Uses the same key----label format as the view tag, which lets the ID type
                    // listener match this map entry to its spinner.
                    spinnerMap.put(payloadField.getKey() + "----" + payloadField.getLabel(), idAndSelect);
                    spinnerMaps.add(spinnerMap);

                    Spinner spinner;
                    // Placement falls back to the top level when the payload has no sections, even
                    // if the field names a section id.
                    if(payloadField.getSection_id() == -1 || sectionCollection.isEmpty()) {
                        spinner = dynamicLayoutCreator.createSpinner(payloadField.getLabel(), payloadField.getKey(), idAndSelect, namesAndSelect);
                    } else {
                        RelativeLayout section = sectionCollection.get(payloadField.getSection_id());
                        spinner = dynamicLayoutCreator.createSpinner(payloadField.getLabel(), payloadField.getKey(), idAndSelect, namesAndSelect, (ViewGroup) section.findViewById(R.id.section_parent));
                    }

                    dynamicLayoutCreator.updateSpinnerPayload(spinner, payloadField);
                    formViews[counter] = spinner;
                } else if (payloadField.getLayout().equalsIgnoreCase(PayloadFieldV3.LAYOUT.RADIO.name())) {

                    RadioGroup radioGroup;
                    if(payloadField.getSection_id() == -1 || sectionCollection.isEmpty()) {
                        radioGroup = dynamicLayoutCreator.createRadioGroup(payloadField.getLabel(), ids, names);
                    } else {
                        RelativeLayout section = sectionCollection.get(payloadField.getSection_id());
                        radioGroup = dynamicLayoutCreator.createRadioGroup(payloadField.getLabel(), ids, names, (ViewGroup) section.findViewById(R.id.section_parent));
                    }

                    dynamicLayoutCreator.updateRadioGroupPayload(radioGroup, payloadField);
                    formViews[counter] = radioGroup;
                } else {

                    // Checkbox lists get no payload update call here, unlike spinners, radio
                    // groups and edit texts.
                    if(payloadField.getSection_id() == -1 || sectionCollection.isEmpty()) {
                        formViews[counter] = dynamicLayoutCreator.createCheckBoxList(payloadField.getLabel(), ids, names);
                    } else {
                        RelativeLayout section = sectionCollection.get(payloadField.getSection_id());
                        formViews[counter] = dynamicLayoutCreator.createCheckBoxList(payloadField.getLabel(), ids, names, (ViewGroup) section.findViewById(R.id.section_parent));
                    }

                }
            } else if(payloadField.getData_type().equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.STRING.name()) ||
                    payloadField.getData_type().equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.NUMBER.name()) ||
                    payloadField.getData_type().equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.BIGDECIMAL.name()) ||
                    payloadField.getData_type().equalsIgnoreCase(PayloadFieldV3.DATA_TYPE.DATE.name()) ) {

                EditText editText;
                if(payloadField.getSection_id() == -1 || sectionCollection.isEmpty()) {
                    editText = dynamicLayoutCreator.createEditText();
                } else {
                    RelativeLayout section = sectionCollection.get(payloadField.getSection_id());
                    editText = dynamicLayoutCreator.createEditText((ViewGroup) section.findViewById(R.id.section_parent));
                }

                // Remittance text fields use plain text with sentence capitalisation, whatever
                // their data type.
                if (isRemittance) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

					
					// For a claim, the generated reference field copies the number already
					// validated in digiRefNo and is locked. digiRefNo is then hidden so the number
					// shows in only one place.
					if(isRemittanceClaim && payloadField.getKey().equalsIgnoreCase(REFNO_KEY)){
                        editText.setText(digiRefNo.getText());
                        editText.setEnabled(false); 
                        digiRefNo.setVisibility(View.GONE);
                    }
                    // For matching SKUs, the middle name field shows a hint only while it has
                    // focus and clears it when focus leaves.
                    if(productSku.toLowerCase().contains("peraquel")){
                        if(payloadField.getLabel().contains("Middle Name")){
                                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if(hasFocus){
                                        editText.setHint("If not applicable, please write N/A");
                                    } else {
                                        editText.setHint(null);
                                    }
                                }
                            });
                        }
                    }
                }
                // Branch center codes are uppercased and get a hyphen added after the third
                // character. For example, typing abc leads to ABC-. The before and after callbacks
                // share the hyphen fields of this class to handle deleting that hyphen.
                if (payloadField.getKey().equalsIgnoreCase("branch_center_code")) {
                    dynamicLayoutCreator.configureBranchCenterCodeField((TextInputEditText) editText);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    editText.addTextChangedListener(new TextWatcher(){

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Without this check, the setText call below would run this method
                            // again from inside itself.
                            if (isFormatting) {
                                return;
                            }
                            isFormatting = true;

                            // does the hyphen need to be deleted?
                            if (deletingHyphen && hyphenStart > 0) {
                                // On a backspace over the hyphen, this removes the character at
                                // hyphenStart minus one of the already shortened text. Starting
                                // from ABC-D with the cursor after the hyphen, the text goes to
                                // ABCD and then ABD, and the length check below then appends a
                                // hyphen to give ABD-.
                                if (deletingBackward) {
                                    if (hyphenStart - 1 < editable.length()) {
                                        editable.delete(hyphenStart - 1, hyphenStart);
                                    }
                                } else if (hyphenStart < editable.length()) {
                                    editable.delete(hyphenStart, hyphenStart + 1);
                                }
                            }

                            // The hyphen is added only when the length is exactly 3, so text
                            // pasted in longer than that gets no hyphen.
                            if (editable.length() == 3) {
                                editable.append('-');
                            }

                            // Replacing the whole text uppercases it but moves the cursor, so the
                            // next line puts the cursor back at the end.
                            editText.setText(editable.toString().toUpperCase());
                            editText.setSelection(editText.getText().length());
                            isFormatting = false;
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            if (isFormatting) {
                                return;
                            }
                            // With one character or fewer there is no hyphen to delete; the check
                            // below needs i greater than 1.
                            int i = s.length();

                            // Detect if user is deleting hyphen
                            int selStartPos = android.text.Selection.getSelectionStart(s);
                            // A non-empty selection is excluded, so hyphen handling applies only
                            // to single-cursor deletes.
                            int selEndPos = android.text.Selection.getSelectionEnd(s);
                            // Two cases count as removing a hyphen: a replacement one character
                            // shorter whose dropped character is a hyphen, or a plain
                            // one-character delete of a hyphen.
                            if (i > 1  && ((count - after == 1 && s.charAt(start + after) == '-') || (count == 1 && after == 0 && s.charAt(start) == '-')) && selStartPos == selEndPos) {
                                deletingHyphen = true;
                                hyphenStart = start + after;
                                // The cursor sitting just after the removed character means
                                // backspace; otherwise the delete was forward.
                                if (selStartPos == (start + after + 1) || selStartPos == (start + 1)) {
                                    deletingBackward = true;
                                } else {
                                    deletingBackward = false;
                                }
                            } else {
                                deletingHyphen = false;
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    });
                }
                // A section entry that also has a text data type still gets an edit text, but it
                // and its parent are hidden and disabled so it takes no input.
                if(payloadField.isSection()) {
                    editText.setVisibility(View.GONE);
                    editText.setEnabled(false);
                    ((View) editText.getParent()).setVisibility(View.GONE);
                }

                dynamicLayoutCreator.updateEditTextPayload(editText, payloadField);
                formViews[counter] = editText;

            }



            // Null slots get no tag. Later loops that read tags must skip them.
            if(formViews[counter] != null) {
                formViews[counter].setTag(payloadField.getKey() + "----" + payloadField.getLabel());
            }

            counter++;

        }

        // Sections are attached to the dynamic layout only after all fields have been placed in
        // them. They go in HashMap iteration order, which is not the payload order.
        if(sectionCollection.size() > 0) {

            for(Integer key: sectionCollection.keySet()) {
                RelativeLayout section = sectionCollection.get(key);
                dynamicLayoutCreator.getDynamicLayout().addView(section);

                // Each direct child gets the section's tag under section_key. For a group child
                // the tag goes on the first tagged view found inside it, so the field view itself
                // carries the section.
                LinearLayout parent = section.findViewById(R.id.section_parent);
                for(int i = 0; i < parent.getChildCount(); i++) {

                    View view1 = parent.getChildAt(i);
                    if(parent.getChildAt(i) instanceof ViewGroup){
                        view1 = getTag((ViewGroup) parent.getChildAt(i));
                        view1.setTag(R.id.section_key, section.getTag());
                    } else {
                        parent.getChildAt(i).setTag(R.id.section_key, section.getTag());
                    }

                }

            }
        }
        

        // Only spinners tagged as the ID type field get a listener. Either key spelling, with or
        // without a leading underscore, is accepted.
        for(View view1: formViews) {

            if(view1 != null) {

                if(view1.getTag().toString().equalsIgnoreCase("_id_type----ID Type") || view1.getTag().toString().equalsIgnoreCase("id_type----ID Type")) {

                    // The cast assumes the ID type field was generated as a dropdown.
                    Spinner spinner = (Spinner) view1;

                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Log.d("Spinner Tag", view1.getTag().toString());
                            // Reads the label of the selected row, which the switches below
                            // compare against display names, so the names must match the payload's
                            // option names exactly.
                            final String selected = ((TextView) view).getText().toString();

                            for(HashMap<String, String[]> spinnerMap: spinnerMaps) {
                                for(String key: spinnerMap.keySet()) {
                                    if(key.equalsIgnoreCase("_id_type----ID Type") || key.equalsIgnoreCase("id_type----ID Type")) {
                                        // Adds the chosen option id to the spinner's tag. With key
                                        // id_type and the second option, the tag becomes
                                        // id_type----ID Type----followed by that option's id, and
                                        // position 0 adds select. Later lookups of the ID number
                                        // and expiry fields use contains, so the added suffix does
                                        // not stop them matching.
                                        view1.setTag(key + "----" + spinnerMap.get(key)[position]);
                                    }
                                }
                            }


                            // Builds a rule for the ID number field from the ID type chosen at the
                            // moment of selection. It is rebuilt and swapped in each time the
                            // selection changes.
                            QuickRule<EditText> quickRule = new QuickRule<EditText>() {

                                @Override
                                public boolean isValid(@NonNull EditText editText) {

                                    switch (selected) {
                                        // Exactly 12 digits, for example 012345678901.
                                        case "Postal ID (new)":

                                            return editText.getText().toString()
                                                    .matches("[0-9]{12}");


                                        // Either the hyphenated 2-7-1 digit form, such as
                                        // 01-2345678-9, or the same 10 digits with no hyphens.
                                        case "SSS ID":
                                        case "Social Security System (SSS) card":

                                            return editText.getText().toString()
                                                    .matches("[0-9]{2}-[0-9]{7}-[0-9]{1}")
                                                    || editText.getText().toString().matches("([0-9]{10})");


                                        // One uppercase letter followed by 10 digits, either
                                        // grouped as A12-34-456789 or written together as
                                        // A1234456789.
                                        case "Driver's License":

                                            return editText.getText().toString()
                                                    .matches("[A-Z][0-9]{2}-[0-9]{2}-[0-9]{6}")
                                                    || editText.getText().toString()
                                                    .matches("[A-Z][0-9]{10}");

                                        // Three forms are accepted: 4-7-1 digits, 3-4-4-1 digits,
                                        // or 12 digits with no hyphens.
                                        case "UMID":
                                        case "Unified Multi-Purpose ID (UMID)":


                                            return editText.getText().toString().matches("[0-9]{4}-[0-9]{7}-[0-9]{1}")
                                                    || editText.getText().toString().matches("[0-9]{3}-[0-9]{4}-[0-9]{4}-[0-9]{1}")
                                                    || editText.getText().toString().matches("[0-9]{12}");

                                        // Three groups of three digits, such as 012-345-678,
                                        // optionally followed by a hyphen and any number of
                                        // further digits.
                                        case "TIN":
                                        case "Taxpayer's ID (TIN Card)":

                                            return editText.getText().toString()
                                                    .matches("[0-9]{3}-\\d{3}-[0-9]{3}") ||
                                                    editText.getText().toString().matches("[0-9]{3}-\\d{3}-[0-9]{3}-[0-9]*");

                                        // Two letters then 7 digits, such as AB1234567, or one
                                        // letter, 7 digits and a letter.
                                        case "Passport":

                                            return editText.getText().toString()
                                                    .matches("[A-Z][A-Z][0-9]{7}") || editText.getText().toString()
                                                    .matches("[A-Z][0-9]{7}[A-Z]");

                                        case "Person with Disability ID":
                                        case "Disabled Person Cert/ID NCWDP":
                                            return editText.getText().toString()
                                                    .matches("[0-9]{2}-[0-9]{4}-[0-9]{3}-[0-9]{3}");


                                        // Any mix of uppercase letters, digits and hyphens.
                                        // Because the star allows zero characters, empty text also
                                        // passes.
                                        case "Senior Citizen ID":
                                        case "Senior Citizen Card":

                                            return editText.getText().toString().matches("[A-Z0-9-]*");


                                        // 10 uppercase letters or digits, a hyphen, then 8 more,
                                        // or 18 of them with no hyphen.
                                        case "NBI Clearance":
                                        case "National Bureau of Investigation (NBI) clearance":

                                            return editText.getText().toString().matches("[A-Z0-9]{10}-[A-Z0-9]{8}") ||
                                                    editText.getText().toString().matches("[A-Z0-9]{18}");

                                        // Any other ID type only needs some text.
                                        default:
                                            return !editText.getText().toString().isEmpty();
                                    }
                                }

                                @Override
                                public String getMessage(Context context) {

                                    return "Invalid ID Number";
                                }
                            };

                            // Scans every generated view for the ID number and expiry date fields
                            // by their tag.
                            for(View view2: formViews) {
                                // Sections leave null slots.
                                if (view2 == null) continue;

                                if (view2.getTag().toString().contains("_id_number----ID Number") || view2.getTag().toString().contains("id_number----ID Number")) {

                                    // Old rules are removed first, so the field carries only the
                                    // rule for the current ID type.
                                    validator.removeRules(view2);

                                    // The cast assumes the ID number field is an edit text. The
                                    // input type below forces capitals, which the letter patterns
                                    // in the rule expect.
                                    validator.put((EditText) view2, quickRule);
                                    Log.d("test", "test1234");

                                    ((EditText) view2).setHint("ID Number");
                                    ((EditText) view2).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

                                    // Sets a sample hint for the chosen type. Types with no case
                                    // here keep the generic ID Number hint set above.
                                    switch (selected) {

                                        case "Postal ID (new)":

                                            ((EditText) view2).setHint("012345678901");
                                            break;

                                        case "SSS ID":

                                            ((EditText) view2).setHint("01-2345678-9");
                                            break;

                                        case "Driver's License":

                                            ((EditText) view2).setHint("A12-34-456789");
                                            break;

                                        case "UMID":

                                            ((EditText) view2).setHint("0123-4567890-1");
                                            break;

                                        case "TIN":

                                            ((EditText) view2).setHint("012-345-678");
                                            break;

                                        case "Passport":

                                            ((EditText) view2).setHint("AB1234567");
                                            break;

                                        case "Person with Disability ID":

                                            ((EditText) view2).setHint("12-3456-789-012");
                                            break;

                                        case "Senior Citizen ID":

                                            ((EditText) view2).setHint("A12-34-456789");
                                            break;

                                        case "NBI Clearance":

                                            ((EditText) view2).setHint("A123BCDE45-FG678910");
                                            break;

                                        default:
                                            break;
                                    }


                                } else if (view2.getTag().toString().contains("_expiry_date----Expiry Date") || view2.getTag().toString().contains("expiry_date----Expiry Date")) {

                                    // Shows or hides the expiry date field depending on the ID
                                    // type. Types not listed here leave its visibility as it was.
                                    switch (selected) {
                                        case "Driver's License":
                                            view2.setVisibility(View.VISIBLE);
                                            break;
                                        case "Passport":
                                            view2.setVisibility(View.VISIBLE);
                                            break;
                                        case "UMID":
                                            view2.setVisibility(View.GONE);
                                        break;
                                        case "Postal ID (new)":
                                            view2.setVisibility(View.VISIBLE);
                                        break;
                                        case "TIN":
                                            view2.setVisibility(View.GONE);
                                            break;
                                        case "SSS ID":
                                            view2.setVisibility(View.GONE);
                                            break;
                                        case "Senior Citizen ID":
                                            view2.setVisibility(View.GONE);
                                            break;
                                        case "Person with Disability ID":
                                            view2.setVisibility(View.GONE);
                                            break;
                                        case "NBI Clearance":
                                            view2.setVisibility(View.VISIBLE);
                                        break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {


                        }
                    });
                }

            }

        }

    }



    @Override
    public Dialog customDialog() {
        return new AlertDialog.Builder(getActivity()).create();
    }

    /**
     * EditText errors show on the enclosing TextInputLayout. Errors on any other kind of view go
     * through showError, once per error.
     */
    @Override
    protected void showValidationErrors(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            if (view instanceof EditText) {
                ((TextInputLayout) view.getParent().getParent()).setError(message);

            } else {
                    showError(message);
            }
        }
    }

    /**
     * Expects a numeric string. For example, 2500 is shown as P2,500.00.
     */
    @Override
    public void displayCurrentCredits(String credits) {
        creditsTv.setText("P" + amountFormat.format(Double.parseDouble(credits)));
    }

    public Validator getValidator() {
        return validator;
    }

    /**
     * Must run before updateHints. It creates the validator and the DynamicLayoutCreator that
     * updateHints and the scanner setup use. It hides the form and the amount and shows progress
     * until the product arrives, then starts the presenter.
     */
    @Override
    public void initialize() {
        validator = new Validator(this);
        validator.setValidationListener(this);

        dynamicLayoutCreator = new DynamicLayoutCreator(getBaseActivity(), dynamicLayout, validator);

        nextBtn.setOnClickListener(v -> {
            // Clears the earlier errors on the generated text fields, the amount and the fee
            // before validating again, so only the new errors are shown.
            if(formViews != null && formViews.length > 0) {
                for (View view: formViews) {
                    if(view instanceof  EditText) ((TextInputLayout) view.getParent().getParent()).setError(null);

                }
            }

            ((TextInputLayout) amountEt.getParent().getParent()).setError(null);
            ((TextInputLayout) convenienceFeeEt.getParent().getParent()).setError(null);

            // Validation reports back through onValidationSucceeded or onValidationFailed, because
            // this fragment was set as the listener.
            validator.validate();
        });

        if(rootView!= null && rootView.findViewById(R.id.payment_form_details)!= null)
            rootView.findViewById(R.id.payment_form_details).setVisibility(View.GONE);
        if(rootView!= null && rootView.findViewById(R.id.progress_payment)!= null)
            rootView.findViewById(R.id.progress_payment).setVisibility(View.VISIBLE);
        amountEt.setVisibility(View.GONE);

        getPresenter().initPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result means the activity result was not a scan, so it goes to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                try {

                    // Only SKU 104 uses the scanned text. The V3 branch writes it into each text
                    // field whose hint contains Reference Number.
                    if (currentProduct.getSku().equals("104")) {
                        if (isV3) {
                            for (View view: formViews)  {
                                if (view instanceof EditText) {

                                    TextInputLayout textInputLayout = (TextInputLayout) view.getParent().getParent();
                                    if (textInputLayout != null && textInputLayout.getHint().toString().contains("Reference Number")) {
                                        ((EditText) view).setText(result.getContents());
                                    }

                                }

                            }
                        } else {
                            customerNameEt.setText(result.getContents());
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Keeps the root view so that other methods can find the progress and details views by id.
        return rootView = inflater.inflate(R.layout.fragment_payment_form, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing the subscriptions drops any validation response still in flight, so its
        // callbacks do not touch views after they are destroyed.
        validationDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        showValidationErrors(errors);
    }

    /**
     * V3 forms are mapped from the generated views plus the amount and fee. The fixed form passes
     * its eight trimmed field values in the order the presenter's method takes them.
     */
    @Override
    public void onValidationSucceeded() {

        if (isV3) {

            ArrayList<PayloadValue> payloadValuesList = new ArrayList<>();
            PayloadValueCreator.addPayloadValue(payloadValuesList, formViews);

             transactionItem = presenter
                     .createTransactionItemForMapping(amountEt.getText().toString().trim(),
                             convenienceFeeEt.getText().toString().trim(),
                             payloadValuesList);

        } else {

            transactionItem = presenter.createTransactionItemForMapping(
                    amountEt.getText().toString().trim(),
                    referenceNumEt.getText().toString().trim(),
                    customerNameEt.getText().toString().trim(),
                    field3.getText().toString().trim(),
                    field4.getText().toString().trim(),
                    field5.getText().toString().trim(),
                    field6.getText().toString().trim(),
                    convenienceFeeEt.getText().toString().trim());

        }
    }

    @Override
    public void processError(Throwable e) {
        // Passes the error to the shared HTTP error handling and also shows its message in a
        // toast.
        HttpErrorUtils.getError(getActivity(), e);

            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }


    /**
     * Replaces the URL spans in the consent text so that tapping a link opens the URL in the
     * in-app web browser activity rather than an external app.
     */
    private class LinkSpan extends ClickableSpan {

        private String mUrl;

        LinkSpan(String url) {
            mUrl = url;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View widget) {

            // Cancels the widget's pending click, so tapping a link inside the checkbox text does
            // not also toggle the checkbox.
            widget.cancelPendingInputEvents();

            Intent intent = new Intent(getContext(), DigipayWebBrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", mUrl);

            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * For remittance products, shows a consent dialog first and goes to review only once the box
     * is ticked. Any other product goes straight to review through the activity, which must
     * implement TransactionContract.
     */
    @Override
    public void toPaymentSubForm(TransactionItem item) {


        if (isRemittance){
            LayoutInflater inflater = requireActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.fragment_notice_form, null);

            CheckBox remittanceNoticeAgreement = dialogView.findViewById(R.id.digipadalaNoticeAgreement);

            // show() runs before the positive button is fetched, because the dialog creates its
            // buttons only when it is shown.
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setView(dialogView)
                    .setPositiveButton("proceed", null)
                    .setNegativeButton("cancel", null)
                    .show();

            CharSequence digipadalaNoticeSpannable;

            // expandTemplate puts its third argument in place of the ^3 marker in the text. The
            // linked document chosen depends on whether the SKU matches.
            if(productSku.toLowerCase().contains("peraquel")){
                digipadalaNoticeSpannable = TextUtils.expandTemplate("By submitting this Order Form, I confirm that: \n\n (i) the information I have provided to Example Holdings Corp. (EXAMPLECO), in relation to my use of EXAMPLECO's products/services, is accurate and complete; \n\n (ii) I have read, understood and accept ^3, which shall govern the processing and sharing of my personal and sensitive personal information by EXAMPLECO and its partners/affiliates."
                        ,new SpannableString(Html.fromHtml("<a href='https://docs.example/partner/terms-and-conditions.docx'>Partner Terms and Conditions (DOCX)</a>")),
                        new SpannableString(Html.fromHtml("<a href='https://docs.example/partner/terms-and-conditions.jpg'>Partner Terms and Conditions (JPG)</a>")),
                        new SpannableString(Html.fromHtml("<a href='https://docs.example/partner/terms-and-conditions.pdf'>Partner Terms and Conditions</a>")));
            }
            else{
                digipadalaNoticeSpannable = TextUtils.expandTemplate("By submitting this Order Form, I confirm that: \n\n (i) the information I have provided to Example Holdings Corp. (EXAMPLECO), in relation to my use of EXAMPLECO's products/services, is accurate and complete; \n\n (ii) I have read, understood and accept ^3, which shall govern the processing and sharing of my personal and sensitive personal information by EXAMPLECO and its partners/affiliates."
                        ,new SpannableString(Html.fromHtml("<a href='https://docs.example/production/protection-plan-terms-and-conditions.pdf'>Protection Plan Terms and Conditions</a>")),
                        new SpannableString(Html.fromHtml("<a href='https://docs.example/production/protection-plan-group-policy.pdf'> Protection Plan Group Policy</a>")),
                        new SpannableString(Html.fromHtml("<a href='https://docs.example/privacy/data-privacy-consent.pdf'>EXAMPLECO's Data Privacy Consent</a>")));

            }

            Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // A listener set on the button after show() replaces the dialog's default handling.
            // The dialog therefore stays open when the box is not ticked and closes only through
            // dismiss.
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!remittanceNoticeAgreement.isChecked()){

                        Toast.makeText(getContext(), "Please agree to the terms and conditions", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        ((TransactionContract) getBaseActivity()).toReviewFragment(item);

                        dialog.dismiss();
                    }
                }
            });



            remittanceNoticeAgreement.setVisibility(View.VISIBLE);
            remittanceNoticeAgreement.setText(digipadalaNoticeSpannable);
            // The link movement method makes the spans clickable. It also makes the checkbox keep
            // its text as a Spannable, which the cast below relies on.
            remittanceNoticeAgreement.setMovementMethod(LinkMovementMethod.getInstance());

            if (digipadalaNoticeSpannable instanceof Spannable) {
                int end = digipadalaNoticeSpannable.length();
                // Span positions are read from the checkbox's own copy of the text. They match the
                // builder below because both come from the same character sequence.
                Spannable sp = (Spannable) remittanceNoticeAgreement.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style=new SpannableStringBuilder(digipadalaNoticeSpannable);
                // Removes the original URL spans, so that only the LinkSpan replacements at the
                // same ranges are left to handle taps.
                style.clearSpans();

                for (URLSpan url : urls) {
                    LinkSpan myURLSpan = new LinkSpan(url.getURL());
                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                remittanceNoticeAgreement.setText(style);
            }
        }
        else
            ((TransactionContract) getBaseActivity()).toReviewFragment(item);
    }

    /**
     * Receives the product from the presenter and builds the matching form. V3 products use the
     * generated layout; a remittance builds it only after a successful server validation. Other
     * products use the fixed fields. After that it sets up the convenience fee, the scanner and
     * the amount field, and focuses the amount.
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateHints(ParentProduct product) {
        currentProduct = product;
        textResponse.setVisibility(View.GONE);

        if(rootView != null && rootView.findViewById(R.id.progress_payment) != null)
            rootView.findViewById(R.id.progress_payment).setVisibility(View.GONE);

        // The ancestor is compared ignoring case. A claim SKU also sets the claim flag, which adds
        // the reference number input.
        if (product.getAncestor().equalsIgnoreCase("remittance")){

            isRemittance = true;
            productSku = product.getSku();
            if(productSku.toLowerCase().contains("claim")){
                isRemittanceClaim = true;
            }
        }

        amountEt.setVisibility(View.VISIBLE);
        EventUtility.createContentEvent(product.getName(), BILLS_PAYMENT, requireContext());

        isV3 = product instanceof ProductV3;

        productName.setText(product.getName());
        // The description is hidden when it is empty or just repeats the name, but its text is
        // still set.
        if (TextUtils.isEmpty(product.getDescription()) || product.getName().equals(product.getDescription())) {
            productDesc.setVisibility(View.GONE);
        }
        productDesc.setText(product.getDescription());

        if (isV3) {

            if(isRemittance){
                nextBtn.setVisibility(View.GONE);
                // Remittances replace the next button with a validate button; the next button
                // comes back once buildDynamicLayout runs.
                validateButton.setVisibility(View.VISIBLE);

                if(isRemittanceClaim) {
                    digiRefNo.setVisibility(View.VISIBLE);
                    digiRefNo.setHint(R.string.reference_number);
                }


                validateButton.setOnClickListener(v-> {

                    // Disabled at once to stop repeated taps. Every failure path turns it back on,
                    // but success leaves it off, so the form cannot be built twice.
                    validateButton.setEnabled(false);

                    // The amount must be 1 to 9 digits. 1500 passes, while 1500.50 and 1,500 are
                    // rejected before any request is made.
                    if (amountEt.getText().toString().isEmpty()) {

                        validateButton.setEnabled(true);
                        textResponse.setText(R.string.amountIsRequired);
                        textResponse.setVisibility(View.VISIBLE);

                    } else if (!amountEt.getText().toString().matches("[0-9]{1,9}")) {

                        textResponse.setVisibility(View.VISIBLE);
                        textResponse.setText("Amount should only be whole number");

                        validateButton.setEnabled(true);

                    } else {
                        // A separate local TransactionItem carries only the cost, product and
                        // reference number for the validation request; it hides the field of the
                        // same name.
                        String amount = amountEt.getText().toString();
                        String refNumber = digiRefNo.getText().toString();


                        TransactionItem transactionItem = new TransactionItem();
                        transactionItem.setCost(amount);
                        transactionItem.setParentProduct(product);
                        transactionItem.setReferenceNumber(refNumber);

                        TransactionMap map = TransactionMap.validationMapper(transactionItem);
                        JSONObject jsonObject = new JSONObject(map);
                        // The mapped values are sent as a JSON request body.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

                        if (isRemittanceClaim) {
                            // A claim cannot be validated without a reference number.
                            if (digiRefNo.getText().toString().isEmpty()) {

                                validateButton.setEnabled(true);
                                textResponse.setText(R.string.refNoIsRequired);
                                textResponse.setVisibility(View.VISIBLE);

                            } else {
                                rootView.findViewById(R.id.progress_payment).setVisibility(View.VISIBLE);
                                // The result is handled on the main thread because the callbacks
                                // change views. The subscription goes into validationDisposables
                                // so it can be cleared in onDestroyView.
                                validationDisposables.add(presenter.validateRemittance(body)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(val -> {

                                        rootView.findViewById(R.id.progress_payment).setVisibility(View.GONE);

                                        amountEt.setEnabled(false);
                                        textResponse.setVisibility(View.GONE);
                                        textSuccessResponse.setVisibility(View.VISIBLE);

                                        digiRefNo.setVisibility(View.GONE);
                                        digiRefNo.setHint(" ");

                                        // Missing middle initials and suffixes are set to empty
                                        // strings on both parties, so later use of these values
                                        // does not see null.
                                        if(val.getData().getSenderDetails().getMiddleInitial() == null){
                                            val.getData().getSenderDetails().setMiddleInitial("");
                                        }
                                        if(val.getData().getSenderDetails().getSuffix() == null){
                                            val.getData().getSenderDetails().setSuffix("");
                                        }
                                        if(val.getData().getReceiverDetails().getMiddleInitial() == null){
                                            val.getData().getReceiverDetails().setMiddleInitial("");
                                        }
                                        if(val.getData().getReceiverDetails().getSuffix() == null){
                                            val.getData().getReceiverDetails().setSuffix("");
                                        }

                                        final String sFirstName = val.getData().getSenderDetails().getFirstName();
                                        final String sLastName = val.getData().getSenderDetails().getLastName();
                                        final String sMiddleName = val.getData().getSenderDetails().getMiddleInitial();
                                        final String sSuffix = val.getData().getSenderDetails().getSuffix();

                                        final String rFirstName = val.getData().getReceiverDetails().getFirstName();
                                        final String rLastName = val.getData().getReceiverDetails().getLastName();
                                        final String rMiddleName = val.getData().getReceiverDetails().getMiddleInitial();
                                        final String rSuffix = val.getData().getReceiverDetails().getSuffix();

                                        // Builds an HTML summary from the sender's and receiver's
                                        // first and last names. The text line break comes out as a
                                        // space, because Html.fromHtml only breaks lines at br
                                        // tags.
                                        String response = "Validation complete. Please verify if the ID presented by the claimer\n" +
                                                "matches the Receiver Details below. Fact-check also the Sender Details to confirm the relation of the receiver.<br><br>"
                                                + "<b>SENDER DETAILS</b>" +
                                                "<br><b>First Name: </b>" + sFirstName +
                                                "<br><b>Last Name: </b>" + sLastName +
                                                "<br><br><b>RECEIVER DETAILS</b>" +
                                                "<br><b>First Name: </b>" + rFirstName +
                                                "<br><b>Last Name: </b>" + rLastName;

                                        textSuccessResponse.setText(Html.fromHtml(response));
                                        textSuccessResponse.setBackgroundResource(R.drawable.border_label_rounded_green);

                                        // The payment fields appear only now, after the claim has
                                        // been validated.
                                        buildDynamicLayout(((ProductV3) product).getPayloadV3());

                                    }, e -> {
                                        // Each failure hides the progress and turns the validate
                                        // button back on so the user can try again.
                                        rootView.findViewById(R.id.progress_payment).setVisibility(View.GONE);
                                        validateButton.setEnabled(true);

                                        if (e instanceof UnauthorizedException) {
                                            HttpErrorUtils.forceLogout(getContext(), ((UnauthorizedException) e).getMessage());
                                        } else if (e instanceof InvalidAmountException) {

                                            textResponse.setVisibility(View.VISIBLE);
                                            String response0 = ((InvalidAmountException) e).response.getMessage();
                                            // The fee lines are added only when a total cost came
                                            // back. With no total, only the server message is
                                            // shown.
                                            String totalCost = ((InvalidAmountException) e).response.getData().getTotal_cost() == null ? ""
                                                    : ((InvalidAmountException) e).response.getData().getTotal_cost().toString();
                                            String response1 = response0 +
                                                    "<br><br><b>Service Fee:</b> " + ((InvalidAmountException) e).response.getData().getService_fee().toString()
                                                    + "<br><b>Total Cost:</b> " + totalCost;


                                            final String response2 = !totalCost.isEmpty()
                                                    ? response1 : response0;

                                            textResponse.setText(Html.fromHtml(response2));


                                        } else {
                                            textResponse.setVisibility(View.VISIBLE);
                                            textResponse.setText(e.getMessage());
                                        }

                                    }));

                            }
                        } else {
                            // This is the send flow for a remittance that is not a claim. It uses
                            // the same request but shows no progress indicator.
                            validationDisposables.add(presenter.validateRemittance(body)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(val -> {

                                        textResponse.setVisibility(View.GONE);
                                        textSuccessResponse.setVisibility(View.VISIBLE);
                                        amountEt.setEnabled(false);

                                        // On success it shows the service fee and total cost from
                                        // the response before building the fields to fill in.
                                        String response = "<b>Validation complete.</b>" +
                                                "<br><b>Service Fee:</b> " + val.getData().getService_fee()
                                                + "<br><b>Total Cost:</b> " + val.getData().getTotal_cost()
                                                + "<br><b>Kindly ask for the following details below.</b>";

                                        textSuccessResponse.setText(Html.fromHtml(response));
                                        textSuccessResponse.setBackgroundResource(R.drawable.border_label_rounded_green);

                                        buildDynamicLayout(((ProductV3) product).getPayloadV3());

                                    }, e -> {
                                        // Same error handling as the claim flow: force logout when
                                        // unauthorized, show fee details for an invalid amount,
                                        // and otherwise show the error message.
                                        validateButton.setEnabled(true);
                                        if (e instanceof UnauthorizedException) {
                                            HttpErrorUtils.forceLogout(getContext(), ((UnauthorizedException) e).getMessage());
                                        } else if (e instanceof InvalidAmountException) {

                                            textResponse.setVisibility(View.VISIBLE);
                                            String response0 = ((InvalidAmountException) e).response.getMessage();
                                            String totalCost = ((InvalidAmountException) e).response.getData().getTotal_cost() == null ? ""
                                                    : ((InvalidAmountException) e).response.getData().getTotal_cost().toString();
                                            String response1 = response0 +
                                                    "<br><br><b>Service Fee:</b> " + ((InvalidAmountException) e).response.getData().getService_fee().toString()
                                                    + "<br><b>Total Cost:</b> " + totalCost;


                                            final String response2 = !totalCost.isEmpty()
                                                    ? response1 : response0;

                                            textResponse.setText(Html.fromHtml(response2));


                                        } else {
                                            textResponse.setVisibility(View.VISIBLE);
                                            textResponse.setText(e.getMessage());
                                        }

                                    }));
                        }
                    }
                });
            }
            else buildDynamicLayout(((ProductV3) product).getPayloadV3());
        } else {
            if(rootView!= null && rootView.findViewById(R.id.payment_form_details)!= null)
                rootView.findViewById(R.id.payment_form_details).setVisibility(View.VISIBLE);

            // The cast assumes every product that is not a ProductV3 is a Product.
            setupNonV3Hints(((Product) product).getPayload());
        }

        // The fee field is shown and configured only for products with convenience fees enabled;
        // otherwise it keeps its layout visibility.
        if (product.isConvenience_enabled()) {
            setFieldVisible(convenienceFeeEt, true);
            setupConvenienceFee();
        }
        // Runs after the form is built, since the V3 scanner setup looks through formViews.
        initScanner(product);
        setupAmountField();

        amountEt.requestFocus();
    }

    protected void setupAmountField(){
        dynamicLayoutCreator.configureAmountField(amountEt);
    }

    @Override
    public void setToolbarTitle(String title) {
    }

    @NonNull
    @Override
    public PaymentFormPresenter<PaymentFormView> createPresenter() {
        // Builds the presenter from a Dagger subcomponent whose product module is made from the id
        // passed to newInstance. The arguments must therefore be set before the presenter is
        // created.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().plus(TransactionModule.newProductModule(getArguments().getString("id"))).getPaymentFormPresenter();
    }
}
