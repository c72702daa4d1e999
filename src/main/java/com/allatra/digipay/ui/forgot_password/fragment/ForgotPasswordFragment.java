/*
 * Shows an email field and a send button. Tapping send runs Saripaar validation, and only when the
 * @Email rule passes does it show a progress dialog and pass the address to the presenter. The
 * presenter reports back through onForgotPasswordSent, which opens an alert whose OK button
 * finishes the host activity, or through processError, which toasts the message. Both of those
 * paths hide the progress dialog. The host activity must implement
 * ForgotPasswordActivityInterface, because onAttach casts it.
 */
package com.allatra.digipay.ui.forgot_password.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.ErrorMessageUtils;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.common.utility.TextInputLayoutAdapter;
import com.allatra.digipay.ui.forgot_password.activity.ForgotPasswordActivityInterface;
import com.allatra.digipay.ui.forgot_password.presenter.ForgotPasswordPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;

import java.util.List;

public class ForgotPasswordFragment extends BaseFragment<ForgotPasswordView, ForgotPasswordPresenter> implements ForgotPasswordView, Validator.ValidationListener {

    @BindView(R.id.email_til) @Email protected TextInputLayout emailTil;
    @BindView(R.id.send_btn) protected Button sendBtn;
    @BindView(R.id.email_tiet) protected TextInputEditText email;

    private ProgressDialog progressDialog;
    private ForgotPasswordActivityInterface mForgotPasswordActivityInterface;
    private Validator validator;

    /**
     * Creates a fragment with an empty arguments bundle, so it carries no per-instance data.
     */
    public static ForgotPasswordFragment getInstance() {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void clearErrors() {
        emailTil.setError(null);
    }

    @Override
    public void initialize() {
        // The click only starts validation; the validator's listener callbacks decide whether a
        // request is sent.
        sendBtn.setOnClickListener(v -> send());

        validator = new Validator(this);
        // Without this adapter the validator has no way to read the annotated TextInputLayout
        // field.
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
        validator.setValidationListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the host activity does not implement the interface.
        mForgotPasswordActivityInterface = (ForgotPasswordActivityInterface) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.forgot_password_fragment, container, false);
    }

    @Override
    public void onForgotPasswordSent(String message) {
        hideProgressDialog();
        // The dialog's OK handler dismisses it and finishes the host activity, so confirming ends
        // the screen.
        new AlertDialog.Builder(getBaseActivity())
                .setTitle("Forgot Password")
                .setMessage(message)
                .setPositiveButton("OK", (d, which) -> {
                    d.dismiss();
                    getBaseActivity().finish();
                })
                .create().show();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Clears earlier messages first so a field that now passes loses its stale error. Each
        // error then goes onto its TextInputLayout, or into a toast when the failing view is
        // anything else.
        clearErrors();
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());
            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setError(message);
            } else {
                showError(message);
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        showProgressDialog("Sending email", "Please wait...", false);
        // Reached only after every validation rule passes. The progress dialog is not cancelable,
        // so it stays up until a result or error callback hides it.
        getPresenter().sendEmail(email.getText().toString());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void processError(Throwable e) {
        // HttpErrorUtils turns the throwable into text. Hiding the dialog afterwards lets the user
        // edit the address and send again.
        String message = HttpErrorUtils.getError(getActivity(), e, "");
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        hideProgressDialog();
    }

    @Override
    public void send() {
        validator.validate();
    }

    @Override
    public void showError(String message) {
        // Also hides the progress dialog, so this works both for validation messages and for
        // errors that arrive during a send.
        showToast(message);
        hideProgressDialog();
    }

    @Override
    public void showError(Throwable e) {
        // Maps the throwable through the login error-message helper and reuses the string
        // overload.
        showError(ErrorMessageUtils.getLoginErrorMessage(getContext(), e));
    }

    @Override
    public ForgotPasswordPresenter createPresenter() {
        // Takes the presenter from the application's dependency component, which supplies its
        // ApiService and account manager.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().getForgotPasswordPresenter();
    }
}
