/*
 * Collects the first registration step and, once the annotated fields pass validation, chooses the
 * next form from the business radio choice. Pressing Next only starts validation; the Validator
 * then calls back onValidationSucceeded or onValidationFailed. The choice is stored in a static
 * field that RegisterActivity reads to sync its step indicator. Navigation goes through the host
 * activity, which must implement RegisterContractView.
 */
package com.allatra.digipay.ui.registration.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseNonMvpFragment;
import com.allatra.digipay.ui.registration.RegistrationForm;
import com.allatra.digipay.ui.registration.activity.RegisterContractView;
import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.List;

public class FirstFormFragment extends BaseNonMvpFragment implements Validator.ValidationListener {

    /**
     * The pattern accepts letters from any script plus space, period, apostrophe and hyphen; for
     * example "Ana-María O'Neil" passes and "John3" fails.
     */
    @NotEmpty
    @BindView(R.id.fname_tiet)
    @Pattern(regex = "^[\\p{L} .'-]+$")
    protected TextInputEditText fname_tiet;
    @NotEmpty
    @BindView(R.id.lname_tiet)
    @Pattern(regex = "^[\\p{L} .'-]+$")
    protected TextInputEditText lname_tiet;
    /**
     * Enforces length only: a 10-character entry fails with the given message, and an 11-character
     * one passes.
     */
    @NotEmpty
    @Length(min = 11, message = "Mobile number is invalid")
    @BindView(R.id.mobile_tiet)
    protected TextInputEditText mobile_tiet;
    @Email
    @BindView(R.id.email_tiet)
    protected TextInputEditText email_tiet;
    @BindView(R.id.business_rg)
    protected RadioGroup business_rg;
    @BindView(R.id.nextBtn)
    protected Button nextBtn;

    private RegisterContractView registerContractView;
    /**
     * Static, so it outlives this instance and is shared with RegisterActivity's back-stack
     * listener; it keeps its last value until the next successful validation overwrites it.
     */
    public static String business = "no";

    private Validator validator;

    /**
     * Each call returns a new form object, which is passed to the next form's newInstance.
     */
    private RegistrationForm generateRegistrationForm() {
        return new RegistrationForm("");
    }


    public static FirstFormFragment newInstance() {
        FirstFormFragment fragment = new FirstFormFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initialize() {
        // The Validator reads the Saripaar annotations on this fragment's fields; validate()
        // checks them and reports to the listener set here.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // The click only triggers validation; navigation happens in onValidationSucceeded.
        nextBtn.setOnClickListener(v -> validator.validate());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement RegisterContractView, or this cast throws
        // ClassCastException.
        registerContractView = (RegisterContractView) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_form, container, false);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        showValidationErrors(errors);
    }

    @Override
    public void onValidationSucceeded() {
        // If no radio button is checked, getCheckedRadioButtonId returns -1, no case matches, and
        // the fragment stays on this form.
        switch (business_rg.getCheckedRadioButtonId()){
            case R.id.no_rb:
                // Set before navigating, so that the back-stack listener sees the current choice
                // when the user later pops forms.
                business = "no";
                // The non-business path skips the second form and goes straight to the third.
                registerContractView.showThirdForm(generateRegistrationForm());
                break;
            case R.id.yes_rb:
                business = "yes";
                registerContractView.showSecondForm(generateRegistrationForm());
                break;
        }
    }
}
