/*
 * Receives FingerprintManager authentication results for a PIN entry screen. startAuth begins
 * listening. A success copies the stored PIN one character per digit field and the whole PIN into
 * the hidden field, while a failure writes "*" placeholders. Errors and help messages are ignored.
 */
package com.allatra.digipay.ui.fingerprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.EditText;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.allatra.digipay.common.constant.SharedPrefManager;

@RequiresApi(Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private Context context;
    private CancellationSignal cancellationSignal;

    private EditText firstPin, secondPin, thirdPin, fourthPin, hiddenPinText;
    private SharedPrefManager sharedPref;

    /**
     * pinsArray must hold at least five EditTexts in order: the four digit fields, then the hidden
     * field. With fewer, these reads throw.
     */
    public FingerprintHandler(Context context, EditText... pinsArray ) {
        this.context = context;

        firstPin = pinsArray[0];
        secondPin = pinsArray[1];
        thirdPin = pinsArray[2];
        fourthPin = pinsArray[3];
        hiddenPinText = pinsArray[4];

        sharedPref = new SharedPrefManager(context);
    }

    @Override
    public void onAuthenticationFailed() {

        // Each rejected fingerprint replaces the shown digits with placeholders; the sensor keeps
        // listening for another try.
        firstPin.setText("*");
        secondPin.setText("*");
        thirdPin.setText("*");
        fourthPin.setText("*");
        hiddenPinText.setText("****");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {


        String pin = sharedPref.getDigipayPin();

        // The stored PIN needs at least four characters, or charAt throws; a null PIN leaves the
        // fields as they are.
        if(pin != null){
            firstPin.setText(""+pin.charAt(0));
            secondPin.setText(""+pin.charAt(1));
            thirdPin.setText(""+pin.charAt(2));
            fourthPin.setText(""+pin.charAt(3));
            hiddenPinText.setText(pin);
        }
    }


    public void startAuth(FingerprintManager manager,
                          FingerprintManager.CryptoObject cryptoObject) {

        cancellationSignal = new CancellationSignal();

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the USE_FINGERPRINT permission the method returns without starting, so no
            // callback ever fires.
            return;
        }
        // Flags 0 requests no options, and this object receives the callbacks.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    /**
     * Errors such as lockout or cancellation are dropped, leaving the fields unchanged.
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {}

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {}

}
