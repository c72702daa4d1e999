/*
 * Signs a user in with email and password. login() runs Saripaar validation. When validation
 * passes, the entered credentials and the device details go to the presenter, which reports back
 * through onLoginSuccess, showError or processError. On success the host activity, obtained in
 * onAttach, opens the OTP screen or the store, and the session settings are stored on the
 * application object. If an email and password are already stored and the device can authenticate
 * biometrically, a biometric prompt can fill both fields and start the same login path.
 */
package com.allatra.digipay.ui.login.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import butterknife.BindView;

import com.allatra.digipay.DigipayApplication;
import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.common.cryptography.BiometricPromptUtils;
import com.allatra.digipay.common.cryptography.CiphertextWrapper;
import com.allatra.digipay.common.cryptography.CryptographyManager;
import com.allatra.digipay.common.cryptography.CryptographyManagerImpl;
import com.allatra.digipay.common.cryptography.EncryptedUser;
import com.allatra.digipay.common.utility.ErrorMessageUtils;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.common.utility.TextInputLayoutAdapter;
import com.allatra.digipay.ui.login.activity.LoginActivityInterface;
import com.allatra.digipay.ui.login.presenter.LoginPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;

import net.brineren.api.models.request.DeviceDetails;
import net.brineren.api.models.request.UserCredentials;

public class LoginFragment extends BaseFragment<LoginView, LoginPresenter> implements LoginView, Validator.ValidationListener {
    private CryptographyManager cryptographyManager = new CryptographyManagerImpl();

    /**
     * Saripaar checks the annotated layouts through the TextInputLayoutAdapter registered in
     * initialize, so each rule's error text is shown on the layout itself rather than on the inner
     * edit text.
     */
    @BindView(R.id.email_til)

    @Email
    protected TextInputLayout emailTil;

    @BindView(R.id.password_til)

    @Password
    protected TextInputLayout passworTil;

    @BindView(R.id.login_btn)

    protected Button loginBtn;

    /**
     * The two edit texts hold the values that are actually sent; the layouts above only carry
     * validation errors.
     */
    @BindView(R.id.email_tiet)
    protected TextInputEditText email;
    @BindView(R.id.password_tiet)
    protected TextInputEditText password;

    private ProgressDialog progressDialog;

    /**
     * Set in onAttach by casting the host activity, so a host that does not implement
     * LoginActivityInterface fails there with a ClassCastException.
     */
    private LoginActivityInterface mLoginActivityInterface;

    /**
     * Stays null until the runnable posted in initialize has run; the biometric success callback
     * reads from it.
     */
    private SharedPrefManager sharedPrefManager;

    /**
     * Created in initialize, and login() dereferences it, so login must not run before initialize.
     */
    private Validator validator;
    private BiometricPrompt biometricPrompt;
    private CiphertextWrapper ciphertextWrapper;

    /**
     * Forwarded to showOTP as its automatic argument; it becomes true only on the decryptValues
     * auto-login branch.
     */
    private boolean isAutoLogin = false;

    private void decryptValues(Cipher cipher, boolean isAutoLogin) {
        String json = cryptographyManager.decryptData(ciphertextWrapper.getCiphertext(), cipher);
        Gson gson = new Gson();
        EncryptedUser encryptedUser = gson.fromJson(json, EncryptedUser.class);

        if (isAutoLogin) {
            email.setText(encryptedUser.getUsername());
            password.setText(encryptedUser.getPassword());
            this.isAutoLogin = true;
            login();
        } else {
            // Prefill the email only if the last login was within a day
            if ((Calendar.getInstance().getTimeInMillis() - encryptedUser.getLastLogin()) < (1000 * 60 * 60 * 24)) {
                email.setText(encryptedUser.getUsername());
            }
        }
    }

    /**
     * An empty Bundle is attached so getArguments() returns a non-null value.
     */
    public static LoginFragment getInstance() {
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(new Bundle());
        return loginFragment;
    }

    /**
     * On authentication success the stored email and password are copied into the fields and
     * login() runs, so the credentials pass the same validation and presenter call as typed input.
     * Cancelling does nothing, and the user stays on the form.
     */
    private void showBiometricPromptForDecryption() {
        BiometricPromptUtils biometricPromptUtils = BiometricPromptUtils.INSTANCE;
        biometricPrompt = biometricPromptUtils.createBiometricPrompt(getActivity(),
                new BiometricPromptUtils.BiometricListener() {
                    @Override
                    public void onSuccess(@NonNull BiometricPrompt.AuthenticationResult result) {
                        email.setText(sharedPrefManager.getEmail());
                        password.setText(sharedPrefManager.getPassword());
                        login();
                    }

                    @Override
                    public void onCancelled() {

                    }
                });
        BiometricPrompt.PromptInfo promptInfo = biometricPromptUtils.createPromptInfo(getActivity());
        biometricPrompt.authenticate(promptInfo);
    }

    @Override
    public void clearErrors() {
        emailTil.setError(null);
        passworTil.setError(null);
    }

    /**
     * The presenter comes from the application's component rather than being constructed here.
     */
    @Override
    public LoginPresenter createPresenter() {
        return getBaseActivity().getPanaloApplication().getPanaloComponent().getLoginPresenter();
    }

    @Override
    public void initialize() {
        // Pressing the keyboard's Go action on the password field acts as a tap on the login
        // button, and returning true consumes the event. Any other action returns false, leaving
        // its default handling in place.
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == EditorInfo.IME_ACTION_GO){
                    loginBtn.performClick();
                    return true;
                } else
                    return false;
            }
        });

        loginBtn.setOnClickListener(view -> {
            login();
        });

        // The validator and its listener are set up here, before a click can reach login().
        validator = new Validator(this);
        validator.registerAdapter(TextInputLayout.class, new TextInputLayoutAdapter());
        validator.setValidationListener(this);

        // Handler.post queues this on the main looper, so it runs after initialize returns. The
        // prompt appears only when both stored values are non-null and BiometricManager reports
        // BIOMETRIC_SUCCESS; otherwise the user has to type the credentials.
        new Handler(Looper.getMainLooper()).post(() -> {
            sharedPrefManager = new SharedPrefManager(getContext());
            if (sharedPrefManager.getEmail() != null && sharedPrefManager.getPassword() != null) {
                if (BiometricManager.from(getActivity()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                    showBiometricPromptForDecryption();
                }
            }
        });
    }

    /**
     * Starts validation only; the result arrives in onValidationSucceeded or onValidationFailed.
     */
    @Override
    public void login() {
        validator.validate();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mLoginActivityInterface = (LoginActivityInterface) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fragment, container, false);
    }

    /**
     * The progress dialog is hidden first. Then requiresOtp chooses the next screen, showOTP with
     * the tokens or showStore with only userId. The session values are stored on the application
     * singleton: the two timeouts, otpMsgEmail as contact info, otpMsgMobile as OTP channel and
     * token as reference number.
     */
    @Override
    public void onLoginSuccess( String accessToken, String userId, String sessionId, int inactivityTimeout, int sessionTimeout, boolean requiresOtp, String otpMsgMobile, String otpMsgEmail, String token) {
        hideProgressDialog();
        if(requiresOtp)
        mLoginActivityInterface.showOTP(accessToken, userId, sessionId, isAutoLogin);
        else
            mLoginActivityInterface.showStore( userId);
        DigipayApplication.getInstance().setTimeOutInMillis(inactivityTimeout);
        DigipayApplication.getInstance().setTimeLogoutMillis(sessionTimeout);
        DigipayApplication.getInstance().setContactInfo(otpMsgEmail);
        DigipayApplication.getInstance().setOtpChannel(otpMsgMobile);
        DigipayApplication.getInstance().setReferenceNumber(token);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Old errors are cleared first so a field corrected since the last attempt loses its
        // message. Errors tied to a TextInputLayout are shown inline, and any other error is shown
        // as a toast through showError.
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

        DeviceDetails deviceDetails = DeviceDetails.getInstance();
        UserCredentials userCredentials = new UserCredentials();
        userCredentials.setEmail(email.getText().toString());
        userCredentials.setPassword(password.getText().toString());
        // The dialog shown here stays up until onLoginSuccess, processError or showError(String)
        // hides it.
        showProgressDialog("Signing in", "Please wait...", false);
        presenter.login(userCredentials, deviceDetails);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void processError(Throwable error) {

        // HttpErrorUtils turns the throwable into display text, with an empty string as the
        // fallback argument.
        String errorMessage = HttpErrorUtils.getError(getActivity(), error, "");
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        hideProgressDialog();
    }

    @Override
    public void showError(String message) {
        showToast(message);
        hideProgressDialog();
    }

    @Override
    public void showError(Throwable e) {
        // Goes through showError(String) so the progress dialog is hidden, then records a failed
        // login event with the exception's message.
        showError(ErrorMessageUtils.getLoginErrorMessage(getContext(), e));
        EventUtility.createLoginEvent(false, e.getMessage(), getActivity());
    }
}
