/*
 * Collects a micro-insurance applicant's customer, beneficiary and optional trustee details plus
 * the consent checkboxes, checks them with Saripaar, and packs them into a
 * MicroInsuranceTransactionItem for review. The SKU picks the variant: initForm hides the address
 * and member-type widgets for DigiProtect SKUs and hides the data-sharing purpose for the rest.
 * For any SKU in HEALTHGUARD_SKUS, isDigiProduct also wires the date pickers and copy-address
 * checkboxes. The next button runs the validator, and success hands control to the presenter
 * through startFormSubmission. getHealthGuardFormData reads every widget and sends the result to
 * the host activity's review screen, together with hasTrustee, which the beneficiary's picked
 * birth date sets along with the trustee section's visibility.
 */
package com.allatra.digipay.ui.microinsurance;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.persistence.model.MicroInsuranceTransactionItem;
import com.allatra.digipay.ui.common.TransactionContract;
import com.allatra.digipay.ui.web_view.DigipayWebBrowserActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.mobsandgeeks.saripaar.annotation.Select;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MicroInsuranceFormFragment extends BaseFragment<MicroInsuranceFormView, MicroInsuranceFormPresenter>
        implements MicroInsuranceFormView, Validator.ValidationListener {

    @BindView(R.id.purpose)
    @NotEmpty
    protected EditText purpose;

    @BindView(R.id.checkbox_shareDataAgreement)
    protected CheckBox checkBoxShareDataAgreement;

    @BindView(R.id.nextBtn)
    protected Button nextBtn;

    // begin customer
    @BindView(R.id.linearTrusteeAddressLabel)
    protected LinearLayout linearTrusteeAddressLabel;

    @BindView(R.id.first_name_tiet)
    @NotEmpty
    protected TextInputEditText customerFirstName;

    @BindView(R.id.mid_name_tiet)
    @NotEmpty
    protected TextInputEditText customerMiddleName;

    @BindView(R.id.last_name_tiet)
    @NotEmpty
    protected TextInputEditText customerLastName;

    @BindView(R.id.gender_spnr)
    @Select(message = "Select a Gender")
    protected Spinner customerGender;

    @BindView(R.id.member_type_label)
    protected TextView memberTypeLabel;

    @BindView(R.id.member_type_spnr)
    @Select(message = "Select a Member Type")
    protected Spinner customerMemberType;

    @BindView(R.id.email_tiet)
    @Email
    @NotEmpty
    protected TextInputEditText customerEmail;

    @BindView(R.id.customer_date_of_birth_tiet)
    @NotEmpty
    protected TextInputEditText customerDateOfBirth;

    /**
     * Accepts exactly eleven digits that start with 09. "09171234567" passes, while
     * "+639171234567" and the ten-digit "0917123456" fail, and an empty field does not match
     * either.
     */
    @BindView(R.id.mobile_number_tiet)
    @Pattern(message = "Invalid Mobile Number", regex = "^(09)[0-9]{9}$")
    protected TextInputEditText customerMobileNumber;

    @BindView(R.id.civil_status_spnr)
    @Select(message = "Select a Civil Status")
    protected Spinner customerCivilStatus;

    @BindView(R.id.address_tiet)
    @NotEmpty
    protected TextInputEditText customerAddress;

    @BindView(R.id.customer_street)
    @NotEmpty
    protected TextInputEditText customerStreet;

    @BindView(R.id.customer_barangay)
    @NotEmpty
    protected TextInputEditText customerBrgy;

    @BindView(R.id.customer_city)
    @NotEmpty
    protected TextInputEditText customerCity;

    @BindView(R.id.customer_province)
    @NotEmpty
    protected TextInputEditText customerProvince;
    // end customer;

    @BindView(R.id.beneficiary_first_name_tiet)
    @NotEmpty
    protected TextInputEditText beneficiaryFirstName;

    @BindView(R.id.beneficiary_mid_name_tiet)
    @NotEmpty
    protected TextInputEditText beneficiaryMiddleName;

    @BindView(R.id.beneficiary_last_name_tiet)
    @NotEmpty
    protected TextInputEditText beneficiaryLastName;

    @BindView(R.id.beneficiary_date_of_birth_tiet)
    @NotEmpty
    protected TextInputEditText beneficiaryDateOfBirth;

    @BindView(R.id.beneficiary_address_tiet)
    @NotEmpty
    protected TextInputEditText beneficiaryAddress;

    @BindView(R.id.beneficiary_street)
    @NotEmpty
    protected TextInputEditText beneficiaryStreet;

    @BindView(R.id.beneficiary_barangay)
    @NotEmpty
    protected TextInputEditText beneficiaryBrgy;

    @BindView(R.id.beneficiary_city)
    @NotEmpty
    protected TextInputEditText beneficiaryCity;

    @BindView(R.id.beneficiary_province)
    @NotEmpty
    protected TextInputEditText beneficiaryProvince;

    /**
     * Same eleven-digit 09 rule as the customer's mobile number.
     */
    @BindView(R.id.beneficiary_mobile_tiet)
    @Pattern(message = "Invalid Mobile Number", regex = "^(09)[0-9]{9}$")
    protected TextInputEditText beneficiaryMobileNumber;

    @BindView(R.id.beneficiary_relation_spnr)
    @Select(message = "Select Relationship to Trustee")
    protected Spinner beneficiaryRelation;

    @BindView(R.id.beneficiary_gender_spnr)
    @Select(message = "Select Gender of Beneficiary")
    protected Spinner beneficiaryGender;
    // end beneficiary

    // begin trustee
    @BindView(R.id.trustee_layout)
    protected RelativeLayout trusteeLayout;

    @BindView(R.id.trustee_first_name_tiet)
    @NotEmpty
    protected TextInputEditText trusteeFirstName;

    @BindView(R.id.trustee_mid_name_tiet)
    @NotEmpty
    protected TextInputEditText trusteeMiddleName;

    @BindView(R.id.trustee_last_name_tiet)
    @NotEmpty
    protected TextInputEditText trusteeLastName;

    @BindView(R.id.trustee_gender_spnr)
    @Select(message = "Select Gender of Trustee")
    protected Spinner trusteeGender;

    @BindView(R.id.trustee_date_of_birth_tiet)
    @NotEmpty
    protected TextInputEditText trusteeDateOfBirth;

    @BindView(R.id.trustee_civil_status_spnr)
    @Select(message = "Select Civil Status of Trustee")
    protected Spinner trusteeCivilStatus;

    @BindView(R.id.trustee_mobile_tiet)
    @Pattern(message = "Invalid Mobile Number", regex = "^(09)[0-9]{9}$")
    protected TextInputEditText trusteeMobileNumber;

    @BindView(R.id.trustee_email_tiet)
    @Email
    @NotEmpty
    protected TextInputEditText trusteeEmail;

    @BindView(R.id.trustee_address_tiet)
    @NotEmpty
    protected TextInputEditText trusteeAddress;


    @BindView(R.id.trustee_province)
    @NotEmpty
    protected TextInputEditText trusteeProvince;

    @BindView(R.id.trustee_city)
    @NotEmpty
    protected TextInputEditText trusteeCity;

    @BindView(R.id.trustee_barangay)
    @NotEmpty
    protected TextInputEditText trusteeBrgy;

    @BindView(R.id.trustee_street)
    @NotEmpty
    protected TextInputEditText trusteeStreet;

    @BindView(R.id.trustee_relation_spnr)
    protected Spinner trusteeRelation;
    // end trustee

    @BindView(R.id.tac_cb)
    @Checked(message = "Please agree to the terms and conditions")
    protected CheckBox tac_cb;

    @BindView(R.id.sameAddressBenefeciary)
    protected CheckBox sameAddressBenefeciary;

    @BindView(R.id.linearBenAddress)
    protected LinearLayout linearBenAddressLabel;

    @BindView(R.id.linearBenSteetNumber)
    protected TextInputLayout linearBenStreetNumber;

    @BindView(R.id.linearBenStreet)
    protected TextInputLayout linearBenStreet;

    @BindView(R.id.linearBenBarangay)
    protected TextInputLayout linearBenBangay;

    @BindView(R.id.linearBenCity)
    protected TextInputLayout linearBenCity;

    @BindView(R.id.linearBenProvince)
    protected TextInputLayout linearBenProvince;

    @BindView(R.id.beneficiaryAddressLabel)
    protected TextView beneficiaryAddressLabel;

    @BindView(R.id.sameAddressTrustee)
    protected CheckBox sameAddressTrustee;

    @BindView(R.id.trusteeAddressLabel)
    protected TextView trusteeAddressLabel;

    @BindView(R.id.layoutTrusteeStreetNumber)
    protected TextInputLayout layoutTrusteeStreetNumber;

    @BindView(R.id.layoutTrusteeStreet)
    protected TextInputLayout layoutTrusteeStreet;

    @BindView(R.id.layoutTrusteeBarangay)
    protected TextInputLayout layoutTrusteeBarangay;

    @BindView(R.id.layoutTrusteeCity)
    protected TextInputLayout layoutTrusteeCity;

    @BindView(R.id.layoutTrusteeProvince)
    protected TextInputLayout layoutTrusteeProvince;

    /**
     * Assigned in initialize and used by the date-set callback, so a picked date can only be
     * formatted after initialize has run.
     */
    private SimpleDateFormat dateFormat;
    private Validator validator;
    private Spannable linkText;
    /**
     * Written only by the beneficiary birth-date callback and copied into the transaction by
     * getHealthGuardFormData. It stays false until a beneficiary date is picked.
     */
    private boolean hasTrustee = false;

    /**
     * The fragment must be created through this factory, because createPresenter reads the "id"
     * argument back and a fragment without arguments fails there.
     */
    public static MicroInsuranceFormFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        MicroInsuranceFormFragment fragment = new MicroInsuranceFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MicroInsuranceFormPresenter createPresenter() {
        // The id from newInstance selects the product for the subcomponent the presenter comes
        // from, so the host must be a base activity whose application exposes this component.
        return getBaseActivity().getPanaloApplication().getPanaloComponent()
                .plus(TransactionModule.newProductModule(getArguments().getString("id")))
                .getMicroInsuranceFormPresenter();

    }

    @Override
    public void getHealthInsuranceFormData() {

    }

    @Override
    public void getLifeInsuranceFormData() {

    }

    @Override
    public void getMicroEnsureFormData() {

    }

    // HealthGuard product SKUs
    public static final String[] HEALTHGUARD_SKUS = {
            "DCHGGM", "DCHGGY",
            "DCHGSM", "DCHGSY",
            //DigiProtect
            "DCHGPM3M", "DCHGPM1Y",
            "DCHGPS3M", "DCHGPS1Y",
            "DCHGPY1Y", "DCHGPY3M"
    };

    /**
     * Every entry here also appears in HEALTHGUARD_SKUS, and isDigiProduct checks this list only
     * after a SKU matched there, so a new DigiProtect SKU must be added to both arrays.
     */
    public static final String[] DIGIPROTECT_SKUS = {
            "DCHGPM3M", "DCHGPM1Y",
            "DCHGPS3M", "DCHGPS1Y",
            "DCHGPY1Y", "DCHGPY3M"
    };

    /**
     * isDigiProduct calls this on every matching check. setOnClickListener and
     * setOnFocusChangeListener replace any earlier listener, so repeated calls do not stack
     * handlers.
     */
    private void initializeHealthGuard(){
        // TYPE_NULL keeps the soft keyboard closed, so the date can only be entered through the
        // picker.
        customerDateOfBirth.setInputType(InputType.TYPE_NULL);
        // The one-argument picker limits the customer's birth date to between 64 and 18 years ago.
        customerDateOfBirth.setOnClickListener(v -> showDatePickerDialog(customerDateOfBirth));
        // Checking copies the customer's five address fields as they are at that tap. Later edits
        // to the customer address are not mirrored.
        sameAddressBenefeciary.setOnClickListener(view1 -> {
            if (sameAddressBenefeciary.isChecked()) {
                beneficiaryAddress.setText(customerAddress.getText());
                beneficiaryStreet.setText(customerStreet.getText());
                beneficiaryBrgy.setText(customerBrgy.getText());
                beneficiaryCity.setText(customerCity.getText());
                beneficiaryProvince.setText(customerProvince.getText());

            }else {
                // Unchecking clears all five beneficiary fields, including anything typed by hand
                // after the copy.
                beneficiaryAddress.getText().clear();
                beneficiaryStreet.getText().clear();
                beneficiaryBrgy.getText().clear();
                beneficiaryCity.getText().clear();
                beneficiaryProvince.getText().clear();
            }
        });
        // Same copy-or-clear rule as the beneficiary checkbox, applied to the trustee address
        // fields.
        sameAddressTrustee.setOnClickListener(v -> {
            if (sameAddressTrustee.isChecked()) {
                trusteeAddress.setText(customerAddress.getText());
                trusteeStreet.setText(customerStreet.getText());
                trusteeBrgy.setText(customerBrgy.getText());
                trusteeCity.setText(customerCity.getText());
                trusteeProvince.setText(customerProvince.getText());

            }else {
                trusteeAddress.getText().clear();
                trusteeStreet.getText().clear();
                trusteeBrgy.getText().clear();
                trusteeCity.getText().clear();
                trusteeProvince.getText().clear();
            }
        });
        // The purpose field's enabled state follows the checkbox on each click; before the first
        // click it comes from the layout.
        checkBoxShareDataAgreement.setOnClickListener(v -> {
            if (checkBoxShareDataAgreement.isChecked()){
                purpose.setEnabled(true);
            }else {
                purpose.setEnabled(false);
            }
        });
        //open calendar focus
        customerDateOfBirth.setOnFocusChangeListener((v, hasFocus) -> {
            // A first tap on an unfocused field only gives it focus and fires no click, so the
            // focus listener opens the picker on that tap. The click listener covers later taps
            // while the field keeps focus.
            if (hasFocus){
                showDatePickerDialog(customerDateOfBirth);
            }
        });
        trusteeDateOfBirth.setInputType(InputType.TYPE_NULL);
        // The trustee picker sets only isChild, so the latest date is 18 years ago and there is no
        // earliest limit.
        trusteeDateOfBirth.setOnClickListener(view -> showDatePickerDialog(trusteeDateOfBirth,true,false));
        trusteeDateOfBirth.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                showDatePickerDialog(trusteeDateOfBirth,true,false);
            }
        });
        // Both flags are false, so any date up to today can be chosen. This picker's callback also
        // decides whether the trustee section is shown.
        beneficiaryDateOfBirth.setOnClickListener(v -> showDatePickerDialog(beneficiaryDateOfBirth,false,false));
        beneficiaryDateOfBirth.setInputType(InputType.TYPE_NULL);
        beneficiaryDateOfBirth.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                showDatePickerDialog(beneficiaryDateOfBirth,false,false);
            }
        });
    }

    @Override
    public void getHealthGuardFormData(String sku) {

        // Joins the five address parts as "a b c d, e". For 12, Main St, San Isidro, Cebu City and
        // Cebu this gives "12 Main St San Isidro Cebu City, Cebu". Empty parts keep their
        // separators, so five empty fields give "   , ".
        String customer_address =  customerAddress.getText().toString() + " " + customerStreet.getText().toString() +
                " " + customerBrgy.getText().toString() + " " + customerCity.getText().toString() + ", " + customerProvince.getText().toString();
        String beneficiary_address = beneficiaryAddress.getText().toString() + " " + beneficiaryStreet.getText().toString() +
                " " + beneficiaryBrgy.getText().toString() + " " + beneficiaryCity.getText().toString() + ", " + beneficiaryProvince.getText().toString();
        String trustee_address = trusteeAddress.getText().toString() + " " + trusteeStreet.getText().toString() +
                " " + trusteeBrgy.getText().toString() + " " + trusteeCity.getText().toString() + ", " + trusteeProvince.getText().toString();

        // Arguments are positional and the name order differs by group: customer and trustee pass
        // last name before middle name, the beneficiary middle before last. Any change must match
        // the presenter's parameter list. Trustee fields are read even when that section is
        // hidden, and hasTrustee tells the receiver whether they apply.
        MicroInsuranceTransactionItem microTransaction = presenter.createHealthGuardTransaction(
                false,
                customerFirstName.getText().toString(),
                customerLastName.getText().toString(),
                customerMiddleName.getText().toString(),
                customerMemberType.getSelectedItem().toString(),
                customerDateOfBirth.getText().toString(),
                customerGender.getSelectedItem().toString(),
                customerCivilStatus.getSelectedItem().toString(),
                customerMobileNumber.getText().toString(),
                customerEmail.getText().toString(),
                customer_address,
                beneficiaryFirstName.getText().toString(),
                beneficiaryMiddleName.getText().toString(),
                beneficiaryLastName.getText().toString(),
                beneficiaryGender.getSelectedItem().toString(),
                beneficiary_address,
                beneficiaryMobileNumber.getText().toString(),
                beneficiaryRelation.getSelectedItem().toString(),
                beneficiaryDateOfBirth.getText().toString(),
                trusteeRelation.getSelectedItem().toString(),
                trusteeFirstName.getText().toString(),
                trusteeLastName.getText().toString(),
                trusteeMiddleName.getText().toString(),
                "",
                trusteeDateOfBirth.getText().toString(),
                trusteeGender.getSelectedItem().toString(),
                trusteeCivilStatus.getSelectedItem().toString(),
                trusteeMobileNumber.getText().toString(),
                trusteeEmail.getText().toString(),
                trustee_address,
                purpose.getText().toString());

        microTransaction.setHasTrustee(hasTrustee);

        // This call to isDigiProduct runs initializeHealthGuard again for HealthGuard SKUs. The
        // host activity must implement TransactionContract for DigiProtect SKUs and
        // HealthGuardView otherwise, or the cast throws ClassCastException.
        if (isDigiProduct(sku)) {
            ((TransactionContract) getActivity()).toReviewMicroinsuranceForm(microTransaction);
        }else{
            ((HealthGuardView) getActivity()).toReviewFragment(microTransaction);
        }

    }

    // Sets up the HealthGuard form for any HealthGuard SKU; true only for DigiProtect SKUs
    private boolean isDigiProduct(final String sku){
        // "DCHGPM1Y" matches both arrays and gives true. "DCHGGM" matches only the first, gives
        // false, but still wires listeners. An unknown SKU gives false and sets no listeners. Each
        // SKU appears once per array, so initializeHealthGuard runs at most once per call.
        boolean isDigiProtect = false;
        for (String _sku : HEALTHGUARD_SKUS) {
            if (_sku.equals(sku)) {
                for (String digiProtectSku : DIGIPROTECT_SKUS) {
                    if (digiProtectSku.equals(sku)) {
                        isDigiProtect = true;
                    }
                }
                initializeHealthGuard();
            }
        }
        return isDigiProtect;
    }

    /**
     * Takes the place of each URLSpan in the terms text and opens its URL in the app's own web
     * browser activity, not through URLSpan's default view intent.
     */
    private class LinkSpan extends ClickableSpan {
        private String mUrl;

        LinkSpan(String url) {
            this.mUrl = url;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View widget) {
            // Cancels pending input events on the widget so the CheckBox does not also handle the
            // tap that hit the link as a click that toggles it.
            widget.cancelPendingInputEvents();
            // The browser activity gets the link under the "url" extra.
            Intent intent = new Intent(getContext(), DigipayWebBrowserActivity.class);
            Bundle extras = new Bundle();
            extras.putString("url", mUrl);
            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    @Override
    public void initForm(String sku) {
        CharSequence termsAndConditions;
        // Besides choosing the branch, this call installs the HealthGuard listeners for any
        // HealthGuard SKU.
        if (isDigiProduct(sku)) {
            memberTypeLabel.setVisibility(View.GONE);
            customerMemberType.setVisibility(View.GONE);
            // Position 2 gives the hidden member-type spinner a non-default selection, so @Select
            // passes and getHealthGuardFormData reads that item.
            customerMemberType.setSelection(2);
            sameAddressBenefeciary.setVisibility(View.GONE);
            linearBenAddressLabel.setVisibility(View.GONE);
            linearBenStreetNumber.setVisibility(View.GONE);
            linearBenStreet.setVisibility(View.GONE);
            linearBenBangay.setVisibility(View.GONE);
            linearBenCity.setVisibility(View.GONE);
            linearBenProvince.setVisibility(View.GONE);
            sameAddressTrustee.setVisibility(View.GONE);
            linearTrusteeAddressLabel.setVisibility(View.GONE);
            layoutTrusteeStreetNumber.setVisibility(View.GONE);
            layoutTrusteeStreet.setVisibility(View.GONE);
            layoutTrusteeBarangay.setVisibility(View.GONE);
            layoutTrusteeCity.setVisibility(View.GONE);
            layoutTrusteeProvince.setVisibility(View.GONE);

            String privacy = "<a href='https://docs.example/production/docs/digiprotec-terms-and-conditions.pdf'>DigiProtec+ Terms and Conditions</a>";
            String grouPolicy = "<a href='https://docs.example/production/docs/digiprotec-group-policy.pdf'> DigiProtec+ Group Policy</a>";
            String privacyConsent = "<a href='https://docs.example/docs/data-privacy-consent.pdf'>EXAMPLEPAY's Data Privacy Consent</a>";

            // expandTemplate puts the three link texts in place of ^1, ^2 and ^3 and keeps their
            // spans. Html.fromHtml turns each anchor into its label carrying a URLSpan.
            termsAndConditions = android.text.TextUtils.expandTemplate("By submitting this Order Form, I confirm that: \n\n (i) the information I have provided to Example Corp. (EXAMPLEPAY), in relation to my use of EXAMPLEPAY's products/services, is accurate and complete; \n\n (ii) I agree to comply with and abide by the ^1 and the ^2 and \n\n (iii) I have read, understood and accept ^3, which shall govern the processing and sharing of my personal and sensitive personal information by EXAMPLEPAY and its partners/affiliates.",
                    new SpannableString(Html.fromHtml(privacy)),
                    new SpannableString(Html.fromHtml(grouPolicy)),
                    new SpannableString(Html.fromHtml(privacyConsent)));

        }else {
            // Forms for other SKUs hide the data-sharing consent and its purpose field.
            checkBoxShareDataAgreement.setVisibility(View.GONE);
            purpose.setVisibility(View.GONE);

            String privacy_consent = "<a href='https://docs.example/production/docs/data-privacy-statement.pdf'>Data Privacy and Disclosure Statement</a>";
            String termsAndConditions1 = "<a href='https://docs.example/production/docs/healthguard-terms-and-conditions.pdf'>Terms and Conditions</a>";

            // Same expansion with two placeholders: ^1 takes the terms link and ^2 the privacy
            // link.
            termsAndConditions = android.text.TextUtils.expandTemplate("By submitting this form, I confirm that:\n\n1. I/We have done the necessary Know-Your-Customer procedure and the accuracy and completeness of the information provided;\n\nI/We have read and agree with the ^1 of the mircoinsurance product; and\n\nI/We have read, understood and accept the ^2, which shall govern the processing and sharing of personal and sensitive information by EXAMPLEPAY and its partners or affiliates.",
                    new SpannableString(Html.fromHtml(termsAndConditions1)),
                    new SpannableString(Html.fromHtml(privacy_consent)));

        }
        tac_cb.setText(termsAndConditions);
        // LinkMovementMethod routes taps on clickable spans to their onClick. Without it the links
        // would show but do nothing.
        tac_cb.setMovementMethod(LinkMovementMethod.getInstance());

        // expandTemplate builds its result in a SpannableStringBuilder, so this check holds in
        // both branches.
        if (termsAndConditions instanceof Spannable) {

            int end = termsAndConditions.length();

            // Span positions are read from the CheckBox's text, which holds the same characters
            // just set, so each start and end fits the copy built next.
            Spannable sp = (Spannable) tac_cb.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder style = new SpannableStringBuilder(termsAndConditions);
            // clearSpans removes every span from the copy, the URLSpans included, so only the
            // LinkSpans added below answer a tap.
            style.clearSpans();

            // Replace the URL spans with links that open in the in-app browser
            for (URLSpan url: urls) {
                LinkSpan link = new LinkSpan(url.getURL());
                style.setSpan(link, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The movement method set above stays in place, so the new LinkSpans are clickable.
            tac_cb.setText(style);
        }
    }

    @Override
    public void initialize() {
        // Built over this fragment's annotated fields; it reports back through
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Uses the device locale. For example, 5 March 1990 shows as "05 Mar 1990" in an English
        // locale.
        dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        presenter.init();

        // The button only validates. Submission starts in onValidationSucceeded, once every
        // annotated rule has passed.
        nextBtn.setOnClickListener(view -> validator.validate());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_microinsurance, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the lock call with 3000L repeats each time the form returns to
        // the foreground.
        getBaseActivity().getPanaloApplication().enableLock(3000L);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        showValidationErrors(errors);
    }

    @Override
    public void onValidationSucceeded() {
        // Reached only after every annotated view has passed.
        presenter.startFormSubmission();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setToolbarTitle(String s) {
        getBaseActivity().getSupportActionBar().setTitle(s);
    }

    /**
     * Sets both flags, so the picked date lies between 64 and 18 years before today. Used for the
     * customer.
     */
    private void showDatePickerDialog(final TextInputEditText dateEditTxt) {
        showDatePickerDialog(dateEditTxt, true, true);
    }

    private void showDatePickerDialog(final TextInputEditText dateEditTxt,boolean isChild,boolean isParent) {
        // The callback's month is zero-based, the same base Calendar.MONTH uses, so the age
        // comparison and selectedDate.set need no adjustment.
        DatePickerDialog.OnDateSetListener onDateSetListener = (datePicker, year, month, day) -> {
            Calendar selectedDate = Calendar.getInstance();
            if (dateEditTxt.getId() == R.id.beneficiary_date_of_birth_tiet) {
                Calendar currentDate = Calendar.getInstance();

                // The age counts whole years, so the trustee section is shown until the
                // beneficiary's 18th birthday and hidden from that day on.
                int age = currentDate.get(Calendar.YEAR) - year;
                // On 10 Mar 2024, a beneficiary born 15 Mar 2006 gets 2024 - 2006 = 18, then 17
                // because day 10 is before 15, so the trustee section shows. One born 10 Mar 2006
                // stays 18 and the section hides.
                if (currentDate.get(Calendar.MONTH) < month
                        || (currentDate.get(Calendar.MONTH) == month && currentDate.get(Calendar.DAY_OF_MONTH) < day)) {
                    age--;
                }
                if (age < 18 ){
                    trusteeLayout.setVisibility(View.VISIBLE);
                    hasTrustee = true;
                }else{
                    trusteeLayout.setVisibility(View.GONE);
                    hasTrustee = false;
                }
            }
            // selectedDate starts as the current moment, so only its date changes. The time of day
            // remains, but the "dd MMM yyyy" format drops it.
            selectedDate.set(Calendar.YEAR, year);
            selectedDate.set(Calendar.MONTH, month);
            selectedDate.set(Calendar.DAY_OF_MONTH, day);

            dateEditTxt.setText(dateFormat.format(selectedDate.getTime()));
        };

        // The dialog starts from today's date; the limits below are applied after it is built.
        Calendar currentDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(), onDateSetListener,
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH));

        // (true,true) gives a range from 64 to 18 years ago, (true,false) only an upper bound of
        // 18 years ago, (false,true) only a lower bound of 64 years ago, and (false,false) an
        // upper bound of today.
        if (isChild|| isParent){
            if (isChild) {
                // Latest selectable birth date is 18 years ago
                Calendar currentDate1 = Calendar.getInstance();
                // On 10 Mar 2024 the latest allowed date is 10 Mar 2006, at today's time of day.
                currentDate1.set(Calendar.YEAR,currentDate1.get(Calendar.YEAR) - 18);
                datePickerDialog.getDatePicker().setMaxDate(currentDate1.getTimeInMillis());
            }
            if (isParent) {
                // Earliest selectable birth date is 64 years ago
                Calendar currentDate2 = Calendar.getInstance();
                // On 10 Mar 2024 the earliest allowed date is 10 Mar 1960.
                currentDate2.set(Calendar.YEAR,currentDate2.get(Calendar.YEAR) - 64);
                datePickerDialog.getDatePicker().setMinDate(currentDate2.getTimeInMillis());
            }
        }else {
            Calendar currentDate3 = Calendar.getInstance();
            datePickerDialog.getDatePicker().setMaxDate(currentDate3.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    @Override
    protected void showValidationErrors(List<ValidationError> errors) {
        // getCollatedErrorMessage joins the messages of every rule that failed on that view, so
        // each failing view gets one message.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());
            // Text input fields show the error inline. Spinners, checkboxes and plain EditTexts
            // such as purpose go through showError, one call per failing view.
            if (view instanceof TextInputEditText) {
                ((TextInputEditText) view).setError(message);
            } else {
                showError(message);
            }
        }
    }

}
