/*
 * Shows the unlock screen: four visible PIN boxes, a hidden text field and a numeric keypad.
 * Keypad presses go through NumbersKeypadListener into the hidden field, and PinsListener watches
 * that field and the four boxes, with the unlock mode taken from the launching intent. From
 * Android M on, BiometricHelper can fill the same fields from a fingerprint and, through
 * onFingerPrintSupported, change the prompt text. Back closes the whole task rather than showing
 * what lies below.
 */
package com.allatra.digipay.ui.inapppin.activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.constant.StringConstants;
import com.allatra.digipay.ui.fingerprint.BiometricHelper;
import com.allatra.digipay.ui.inapppin.AsteriskPasswordTransformation;
import com.allatra.digipay.ui.inapppin.listeners.NumbersKeypadListener;
import com.allatra.digipay.ui.inapppin.listeners.PinsListener;

/**
 * Screen that asks for the stored PIN (or a fingerprint) to unlock the app. It shares the layout
 * and listener wiring with OldAppLockActivity. PinsListener gets UNLOCK, or UNLOCK_FROM_PAUSE when
 * the activity is started with the StringConstants.FROM_PAUSE extra set to true.
 */
public class AppLockActivity extends BaseActivity implements BiometricHelper.OnFingerPrintAuthenticationListener {
    public Vibrator vibrator;
    /**
     * The four boxes are shown transformed; keypad input goes to hiddenPinText, the field both
     * listeners share.
     */
    @BindView(R.id.pin_first_edittext)
    protected EditText firstPin;
    @BindView(R.id.pin_second_edittext)
    protected EditText secondPin;
    @BindView(R.id.pin_third_edittext)
    protected EditText thirdPin;
    @BindView(R.id.pin_forth_edittext)
    protected EditText forthPin;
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


    @Override
    public void onBackPressed() {
        // The lock must not be skipped with back, so back leaves the app instead of showing the
        // screens underneath.
        super.onBackPressed();
        // super.onBackPressed finishes only this activity; finishAffinity also finishes the
        // activities below it in the same task.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are read right below, so all setup must follow setContentView.
        setContentView(R.layout.activity_app_lock);
        vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
        transformPasswordChar(new AsteriskPasswordTransformation());
        // This is the default prompt, replaced if BiometricHelper calls onFingerPrintSupported.
        message_tv.setText(R.string.enter_pin);
        // PinsListener starts this screen without extras, so the default is a full unlock.
        int flag = getIntent().getBooleanExtra(StringConstants.FROM_PAUSE, false)
                ? PinsListener.UNLOCK_FROM_PAUSE : PinsListener.UNLOCK;
        // The keypad listener writes into the same hiddenPinText that this PinsListener watches,
        // which ties keypad presses to PIN checking.
        setPinListener(new PinsListener(this, hiddenPinText, firstPin, secondPin, thirdPin,forthPin, flag));
        // The buttons are passed from btn1 up to btn9, then btn0, btnDel and btnClear, which is
        // not field order, so keep this order when changing the call.
        setNumbersListener(new NumbersKeypadListener(hiddenPinText,btn1, btn2, btn3, btn4,
                btn5, btn6, btn7, btn8, btn9, btn0, btnDel, btnClear));
        // A successful scan writes the stored PIN into the boxes, which PinsListener then checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This activity is passed both as the host and as the listener that receives
            // onFingerPrintSupported.
            new BiometricHelper().initFingerPrintScanner(this, this, firstPin, secondPin, thirdPin, forthPin, hiddenPinText);
        }
    }

    @Override
    public void onFingerPrintSupported() {
        message_tv.setText(R.string.enter_pin_or_fingerprint);
    }

    /*Set to all 1,2,3..... PIN buttones as listeners*/
    public void setNumbersListener(NumbersKeypadListener numberKeypadListener) {
        // One listener instance serves all twelve buttons.
        btn0.setOnClickListener(numberKeypadListener);
        btn1.setOnClickListener(numberKeypadListener);
        btn2.setOnClickListener(numberKeypadListener);
        btn3.setOnClickListener(numberKeypadListener);
        btn4.setOnClickListener(numberKeypadListener);
        btn5.setOnClickListener(numberKeypadListener);
        btn6.setOnClickListener(numberKeypadListener);
        btn7.setOnClickListener(numberKeypadListener);
        btn8.setOnClickListener(numberKeypadListener);
        btn9.setOnClickListener(numberKeypadListener);
        btnDel.setOnClickListener(numberKeypadListener);
        btnClear.setOnClickListener(numberKeypadListener);
    }
    /* Set all pin to pin listener*/
    public void setPinListener(PinsListener listener) {
        // Text changes are watched only on hiddenPinText, focus changes on the four boxes, and key
        // events on all five fields.
        hiddenPinText.addTextChangedListener(listener);
        firstPin.setOnFocusChangeListener(listener);
        secondPin.setOnFocusChangeListener(listener);
        thirdPin.setOnFocusChangeListener(listener);
        forthPin.setOnFocusChangeListener(listener);
        firstPin.setOnKeyListener(listener);
        secondPin.setOnKeyListener(listener);
        thirdPin.setOnKeyListener(listener);
        forthPin.setOnKeyListener(listener);
        hiddenPinText.setOnKeyListener(listener);
    }

    private void transformPasswordChar(AsteriskPasswordTransformation asteriskPasswordTransformation) {
        // The same transformation instance is applied to all four boxes; hiddenPinText gets none.
        firstPin.setTransformationMethod(asteriskPasswordTransformation);
        secondPin.setTransformationMethod(asteriskPasswordTransformation);
        thirdPin.setTransformationMethod(asteriskPasswordTransformation);
        forthPin.setTransformationMethod(asteriskPasswordTransformation);
    }
}
