/*
 * Shows a six-digit one-time-code entry screen that submits the code through the presenter, counts
 * down until a resend is allowed, and reacts to the presenter's success and failure callbacks.
 * Digits from the on-screen keypad go into a hidden field. OTPListener mirrors them into six
 * masked boxes and, once six are present, calls back here so sendOTP runs with the email and token
 * extras from the launching intent. A single Handler drives both the one-second countdown loop and
 * the double-back-to-exit reset, and onDestroy clears it.
 */
package com.allatra.digipay.ui.otp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.DigipayApplication;
import com.allatra.digipay.R;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.persistence.database.DatabaseUtil;
import com.allatra.digipay.ui.inapppin.AsteriskPasswordTransformation;
import com.allatra.digipay.ui.inapppin.listeners.NumbersKeypadListener;
import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.allatra.digipay.ui.main.MainActivity;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import java.util.Calendar;

public class OTPActivity extends MvpActivity<OTPView, OTPPresenter> implements OTPView {

    /**
     * Intent extra keys. The launching activity supplies EMAIL and TOKEN for submit and resend,
     * and PASSWORD is read back on success so the credentials can be saved.
     */
    public final static String EMAIL = "email";
    public final static String PASSWORD = "password";
    public final static String IS_AUTO_LOGIN = "is_auto_login";
    public final static String TOKEN = "token";

    @BindView(R.id.pin_first_edittext)
    protected EditText firstPin;

    @BindView(R.id.pin_second_edittext)
    protected EditText secondPin;

    @BindView(R.id.pin_third_edittext)
    protected EditText thirdPin;

    @BindView(R.id.pin_forth_edittext)
    protected EditText forthPin;

    @BindView(R.id.pin_fifth_edittext)
    protected EditText fifthPin;

    @BindView(R.id.pin_sixth_edittext)
    protected EditText sixthPin;

    /**
     * Holds the real entered digits; the six visible boxes only mirror its characters.
     */
    @BindView(R.id.pin_hidden_edittext)
    protected EditText hiddenPinText;

    @BindView(R.id.btn0)
    protected Button btn0;

    @BindView(R.id.btn1)
    protected Button btn1;

    @BindView(R.id.btn2)
    protected Button btn2;

    @BindView(R.id.btn3)
    protected Button btn3;

    @BindView(R.id.btn4)
    protected Button btn4;

    @BindView(R.id.btn5)
    protected Button btn5;

    @BindView(R.id.btn6)
    protected Button btn6;

    @BindView(R.id.btn7)
    protected Button btn7;

    @BindView(R.id.btn8)
    protected Button btn8;

    @BindView(R.id.btn9)
    protected Button btn9;

    @BindView(R.id.btnClear)
    protected Button btnClear;

    @BindView(R.id.btnDel)
    protected ImageButton btnDel;

    @BindView(R.id.pin_layout)
    public LinearLayout pinLayout;

    @BindView(R.id.message_tv)
    protected TextView message_tv;

    @BindView(R.id.error_message_tv)
    protected TextView errorMessageText;

    @BindView(R.id.keypad_layout)
    protected LinearLayout keypadLayout;

    @BindView(R.id.resend)
    protected TextView resendText;

    @BindView(R.id.resendButton)
    protected Button resendButton;

    @BindView(R.id.container)
    protected LinearLayout container;

    @BindView(R.id.progress)
    protected ProgressBar progressBar;

    /**
     * Shared by the countdown loop and the back-press reset. onDestroy removes every pending
     * callback from it, so neither runs after the activity is gone.
     */
    private Handler mHandler = new Handler();

    /**
     * True during the two seconds after a first back press; a second press inside that window
     * exits.
     */
    private boolean doubleBackToExitPressedOnce;

    public Vibrator vibrator;
    public SharedPrefManager sharedPrefManager;

    /**
     * Resend wait in milliseconds (five minutes), measured from currentTime.
     */
    private static final long TIMEOUT = 300000;

    /**
     * Start of the current countdown. It is set when the activity is created and reset after each
     * successful resend.
     */
    private long currentTime = Calendar.getInstance().getTimeInMillis();

    private String referenceNumber;

    /**
     * Formats remaining milliseconds as zero-padded minutes and seconds. For example, 299000 gives
     * 4 whole minutes with 59000 left, which is 59 seconds, so "04:59"; 65000 gives "01:05".
     */
    private String getTime(long time) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("0");
        stringBuilder.append("" + (time / 60000));
        stringBuilder.append(":");
        // Drops the whole minutes, then turns the remainder into whole seconds, truncating
        // leftover milliseconds.
        time %= 60000;
        time /= 1000;

        if (time < 10) {
            stringBuilder.append("0");
        }

        stringBuilder.append("" + time);

        return stringBuilder.toString();
    }

    private void logout() {
        Intent loginActivity = new Intent(this, LoginActivity.class);
        loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(loginActivity);
    }

    /**
     * Gives all six visible boxes the same transformation method, so they display through it
     * rather than as their raw text.
     */
    private void transformPasswordChar(AsteriskPasswordTransformation asteriskPasswordTransformation) {
        firstPin.setTransformationMethod(asteriskPasswordTransformation);
        secondPin.setTransformationMethod(asteriskPasswordTransformation);
        thirdPin.setTransformationMethod(asteriskPasswordTransformation);
        forthPin.setTransformationMethod(asteriskPasswordTransformation);
        fifthPin.setTransformationMethod(asteriskPasswordTransformation);
        sixthPin.setTransformationMethod(asteriskPasswordTransformation);
    }

    /**
     * Re-posts itself every second until five minutes have passed since currentTime, then swaps
     * the countdown text for the resend button. The remaining time is recomputed from the clock on
     * each tick instead of being decremented, so delays in the one-second posts do not add up.
     */
    private void updateTime() {
        mHandler.postDelayed(() -> {
            // Example: 120500 ms after currentTime leaves 179500, which is shown as "02:59".
            long reversedTime = TIMEOUT - (Calendar.getInstance().getTimeInMillis() - currentTime);
            if (reversedTime > 0) {
                resendText.setText("Resend OTP in " + getTime(reversedTime));
                updateTime();
            } else {
                resendText.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    @Override
    public void hideProgressDialog() {
        // Posted to the UI thread, so the view changes run there whichever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                // Re-enables clicks on the container that showProgressDialog disabled.
                container.setClickable(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Second press within the window: let the default handling run, then finish this activity
        // and those below it in the task that share its affinity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            finishAffinity();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Clears the flag after two seconds, so a later isolated press only shows the toast again.
        mHandler.postDelayed(mRunnable, 2000);
    }

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            doubleBackToExitPressedOnce = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView because it finds the bound views in the
        // inflated layout. Every BindView field is null until then.
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        transformPasswordChar(new AsteriskPasswordTransformation());

        // Uses the contact and reference number held by the application object when a contact is
        // present; otherwise it shows the generic prompt string.
        if (DigipayApplication.getInstance().getContactInfo() != null) {
            message_tv.setText("We have sent an OTP to " + DigipayApplication.getInstance().getContactInfo() + "\nPlease enter the OTP below to proceed.\nReference Number: " + DigipayApplication.getInstance().getReferenceNumber());
        } else {
            message_tv.setText(R.string.enter_otp);
        }
        // Array order matters: OTPListener reads index 0 as the hidden field and indexes 1 to 6 as
        // the boxes from left to right. When six digits are present, it submits them with the
        // email and token extras.
        setOTPListener(new OTPListener(this, new EditText[]{hiddenPinText, firstPin, secondPin, thirdPin, forthPin, fifthPin, sixthPin}, errorMessageText, otp -> {
            getPresenter().sendOTP(getIntent().getStringExtra(EMAIL), getIntent().getStringExtra(TOKEN), otp);
        }));
        setNumbersListener(new NumbersKeypadListener(hiddenPinText, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btnDel, btnClear));

        // Starts the countdown; the resend button stays hidden until the countdown reaches zero.
        updateTime();
        resendButton.setOnClickListener(view -> {
            // Hides the button at once so it cannot be pressed again while the request runs. A
            // failure shows it again, and a success restarts the countdown.
            resendText.setVisibility(View.VISIBLE);
            resendButton.setVisibility(View.GONE);
            getPresenter().resendOTP(getIntent().getStringExtra(EMAIL), getIntent().getStringExtra(TOKEN));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onOTPFailed(String message, boolean expired) {
        runOnUiThread(() -> {
            // When expired is true, pressing OK deletes stored data and returns to login. Any
            // exception from the deletion is ignored, so the dialog still closes and login still
            // opens.
            if (expired) {
                new AlertDialog.Builder(OTPActivity.this).setMessage(message).setPositiveButton(R.string.ok, (dialog, which) -> {
                    try {
                        DatabaseUtil.deleteAllData(((DigipayApplication) getApplication()).getPanaloComponent());
                    } catch (Exception e) {
                    }
                    dialog.dismiss();
                    logout();
                }).show();
            } else {
                // Wrong code: vibrate for 200 ms, shake the boxes and clear the hidden field and
                // every box. Clearing the hidden field runs OTPListener, which hides the error
                // view, so the error has to be made visible after the clearing.
                vibrator.vibrate(200);
                pinLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                hiddenPinText.setText("");
                firstPin.setText("");
                secondPin.setText("");
                thirdPin.setText("");
                forthPin.setText("");
                fifthPin.setText("");
                sixthPin.setText("");
                errorMessageText.setVisibility(View.VISIBLE);
                errorMessageText.setText(message);
            }
        });
    }

    @Override
    public void onOTPSuccess() {
        // Logs the login event, saves the email and password extras through SharedPrefManager,
        // then opens the main screen.
        EventUtility.createLoginEvent(true, null, OTPActivity.this);
        sharedPrefManager = new SharedPrefManager(OTPActivity.this);
        sharedPrefManager.setCredentials(getIntent().getStringExtra(EMAIL), getIntent().getStringExtra(PASSWORD));
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onResendOTPFailed(String message) {
        // Shows the resend button again so the user can retry; the countdown is not restarted.
        resendText.setVisibility(View.GONE);
        resendButton.setVisibility(View.VISIBLE);
        errorMessageText.setText(message);
    }

    @Override
    public void onResendOTPSuccess(String message, String referenceNumber) {
        // Restarts the five-minute wait from now and shows the reference number returned with the
        // resend.
        currentTime = Calendar.getInstance().getTimeInMillis();
        message_tv.setText("We have sent an OTP to " + DigipayApplication.getInstance().getContactInfo() + "\nPlease enter the OTP below to proceed.\nReference Number: " + referenceNumber);
        updateTime();
        errorMessageText.setText(message);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showError(String message, boolean expired) {

    }

    /**
     * One listener instance receives clicks from the ten digit buttons plus delete and clear.
     */
    public void setNumbersListener(NumbersKeypadListener keypadListener) {
        this.btn0.setOnClickListener(keypadListener);
        this.btn1.setOnClickListener(keypadListener);
        this.btn2.setOnClickListener(keypadListener);
        this.btn3.setOnClickListener(keypadListener);
        this.btn4.setOnClickListener(keypadListener);
        this.btn5.setOnClickListener(keypadListener);
        this.btn6.setOnClickListener(keypadListener);
        this.btn7.setOnClickListener(keypadListener);
        this.btn8.setOnClickListener(keypadListener);
        this.btn9.setOnClickListener(keypadListener);
        this.btnDel.setOnClickListener(keypadListener);
        this.btnClear.setOnClickListener(keypadListener);
    }

    @Override
    public void showProgressDialog() {
        // Blocks clicks on the container while a request is running; hideProgressDialog reverses
        // both changes.
        progressBar.setVisibility(View.VISIBLE);
        container.setClickable(false);
    }

    @Override
    public void showProgressDialog(String title, String message, boolean remindLater) {

    }

    @Override
    public void showProgressDialog(int resId, int type, boolean remindLater) {

    }

    /**
     * Only the hidden field's text is watched. The boxes get the focus listener, which pushes
     * focus back to the hidden field. All seven fields get the key listener, but OTPListener acts
     * only on keys sent to the hidden field.
     */
    public void setOTPListener(OTPListener otpListener) {
        this.hiddenPinText.addTextChangedListener(otpListener);
        this.firstPin.setOnFocusChangeListener(otpListener);
        this.secondPin.setOnFocusChangeListener(otpListener);
        this.thirdPin.setOnFocusChangeListener(otpListener);
        this.forthPin.setOnFocusChangeListener(otpListener);
        this.fifthPin.setOnFocusChangeListener(otpListener);
        this.sixthPin.setOnFocusChangeListener(otpListener);
        this.firstPin.setOnKeyListener(otpListener);
        this.secondPin.setOnKeyListener(otpListener);
        this.thirdPin.setOnKeyListener(otpListener);
        this.forthPin.setOnKeyListener(otpListener);
        this.fifthPin.setOnKeyListener(otpListener);
        this.sixthPin.setOnKeyListener(otpListener);
        this.hiddenPinText.setOnKeyListener(otpListener);
    }

    @NonNull
    @Override
    public OTPPresenter createPresenter() {
        // MvpActivity calls this to obtain its presenter, which comes from the application's
        // dependency component.
        return ((DigipayApplication) getApplication()).getPanaloComponent().getOTPPresenter();
    }
}
