/*
 * Fills a four-digit PIN entry from the stored PIN once the user passes biometric or fingerprint
 * authentication. initFingerPrintScanner is the entry point. On API 28 and above with usable
 * biometrics, it builds a BiometricPrompt and shows it. Otherwise, on devices with fingerprint
 * hardware, it checks permission, enrolment and a secure lock screen, then generates an auth-bound
 * AES key, initialises a cipher with it and hands a CryptoObject to FingerprintHandler. Both paths
 * expect pinsArray to hold the four digit fields followed by one hidden field for the whole PIN.
 */
package com.allatra.digipay.ui.fingerprint;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.allatra.digipay.R;
import com.allatra.digipay.common.constant.SharedPrefManager;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

@TargetApi(Build.VERSION_CODES.M)
@RequiresApi(api = Build.VERSION_CODES.M)
public class BiometricHelper {

    /**
     * This is set by generateKey and reused by initCipher, so generateKey must run before
     * initCipher.
     */
    private KeyStore keyStore;

    // Variable used for storing the key in the Android Keystore container
    private static final String KEY_NAME = "APP_KEY";
    /**
     * Set by initCipher and wrapped into cryptoObject for the FingerprintManager path.
     */
    private Cipher cipher;
    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    private KeyGenerator keyGenerator;
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * showBiometricPrompt reads this field, so initFingerPrintScanner assigns it before showing
     * the prompt.
     */
    private BiometricPrompt biometricPrompt;


    @RequiresApi(api = Build.VERSION_CODES.P)
    private BiometricPrompt createBiometricPrompt(AppCompatActivity activity, EditText... pinsArray){

        // pinsArray needs at least five entries; with fewer, these reads throw
        // ArrayIndexOutOfBoundsException.
        EditText firstPin = pinsArray[0];
        EditText secondPin = pinsArray[1];
        EditText thirdPin = pinsArray[2];
        EditText fourthPin = pinsArray[3];
        EditText hiddenPinText = pinsArray[4];

        SharedPrefManager sharedPref = new SharedPrefManager(activity);


        BiometricPrompt.AuthenticationCallback callback = new  BiometricPrompt.AuthenticationCallback() {
            // Errors such as a cancel or a lockout show the system's error text as a long toast
            // and leave the fields untouched.
            @Override
            public void onAuthenticationError(int errorCode, @NonNull  CharSequence errString) {
                //Handle error here
                Toast.makeText(activity, errString, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result){
                //Handle Authentication success here
                String pin = sharedPref.getDigipayPin();

                // The stored PIN needs at least four characters: "1234" puts 1, 2, 3 and 4 in the
                // digit fields and "1234" in the hidden field. A shorter PIN throws
                // StringIndexOutOfBoundsException, and a null PIN leaves the fields unchanged.
                if(pin != null){
                    firstPin.setText(""+pin.charAt(0));
                    secondPin.setText(""+pin.charAt(1));
                    thirdPin.setText(""+pin.charAt(2));
                    fourthPin.setText(""+pin.charAt(3));
                    hiddenPinText.setText(pin);
                }
            }

            // Each rejected attempt replaces all digit fields with "*" and the hidden field with
            // "****", while the prompt stays open for another try.
            @Override
            public void onAuthenticationFailed(){

                //Handle Authentication Failure here

                firstPin.setText("*");
                secondPin.setText("*");
                thirdPin.setText("*");
                fourthPin.setText("*");
                hiddenPinText.setText("****");
            }

        };
        
        // The main-thread executor lets the callbacks update the EditTexts directly.
        BiometricPrompt biometricPrompt = new BiometricPrompt(activity,
                ContextCompat.getMainExecutor(activity), callback);

        return biometricPrompt;
    }


    /**
     * Allowing device credentials lets the user fall back to the lock-screen PIN, pattern or
     * password. Not requiring confirmation lets passive biometrics such as face unlock finish
     * without an extra tap.
     */
    private  BiometricPrompt.PromptInfo createPromptInfo(String title, String description){
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(description)
                .setDeviceCredentialAllowed(true)
                .setConfirmationRequired(false)
                .build();
    }

    // Generate an AES key in the Android Keystore that requires user authentication.
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void generateKey() throws FingerprintException {

        try {
            // load(null) initialises the AndroidKeyStore before the generator writes a key into
            // it.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            keyStore.load(null);

            // The key allows only the CBC block mode and PKCS7 padding, which must match the
            // transformation initCipher requests or cipher init fails. Requiring user
            // authentication makes the key usable only after the user authenticates.
            keyGenerator.init(new KeyGenParameterSpec.Builder(
                    KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());

            // Each call generates a key under KEY_NAME.
            keyGenerator.generateKey();


        } catch (KeyStoreException
                | NoSuchAlgorithmException
                | NoSuchProviderException
                | InvalidAlgorithmParameterException
                | CertificateException
                | IOException exc) {
            exc.printStackTrace();
            // All keystore failures are wrapped in one checked type; initFingerPrintScanner logs
            // it and stops.
            throw new FingerprintException(exc);
        }
    }

    private boolean hasBiometricAccess(Context context){
        // This is true only when strong or weak biometrics are both available and enrolled; any
        // other status, such as no hardware or nothing enrolled, gives false.
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG
                | BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
                BiometricManager.BIOMETRIC_SUCCESS;
    }

    private void showBiometricPrompt(String title, String  description, Context context){
        // Access is checked again right before authenticating; if it fails, a generic toast is
        // shown instead.
        if(hasBiometricAccess(context)){
            biometricPrompt.authenticate(createPromptInfo(title, description));
        }else{
            Toast.makeText(context, "Biometric Prompt Error", Toast.LENGTH_LONG).show();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean initCipher() {

        try {
            // The transformation is built from the same algorithm, block mode and padding
            // constants as the key spec in generateKey.
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }

        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME,
                    null);
            // KeyPermanentlyInvalidatedException, thrown for example after the enrolled biometrics
            // change, extends InvalidKeyException, so it must be caught first. It gives false just
            // like the broader failures below.
            cipher.init(Cipher.ENCRYPT_MODE, key);

            //Return true if the cipher has been initialized successfully
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {

            //Return false if cipher initialization failed
            return false;
        } catch (KeyStoreException
                | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {

            e.printStackTrace();
            return false;
        }
    }

    public void initFingerPrintScanner(AppCompatActivity activity , OnFingerPrintAuthenticationListener listener, EditText... pinsArray) {

        // Both services are fetched on each call; fingerprintManager can be null on devices
        // without the service, hence the null check below.
        keyguardManager =  (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);


        // Devices that fail this test fall back to FingerprintManager only when fingerprint
        // hardware is detected; otherwise the call does nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasBiometricAccess(activity)){
            biometricPrompt = createBiometricPrompt(activity, pinsArray);
            showBiometricPrompt("Biometric Option", "Confirm your identity",activity);
        }else if(fingerprintManager != null && fingerprintManager.isHardwareDetected()){
            // Check whether the device has a fingerprint sensor//

                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.USE_FINGERPRINT) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // Without the USE_FINGERPRINT permission the method stops after the message,
                    // before any key is generated.
                    Toast.makeText(activity, R.string.enable_fingerprint_message, Toast.LENGTH_SHORT).show();
                    return;
                }

                //Check whether at least one fingerprint is registered
                if (!fingerprintManager.hasEnrolledFingerprints()) {

                    // With no enrolled fingerprint there is nothing to authenticate against, so
                    // the method stops here.
                    Toast.makeText(activity, R.string.enroll_fingerprints_message, Toast.LENGTH_SHORT).show();
                    return;
                }

            //Check whether the lock screen security is enabled or not
            if (!keyguardManager.isKeyguardSecure()) {

                // An auth-bound key needs a secure lock screen, so without one only the message is
                // shown and no key is generated.
                Toast.makeText(activity, R.string.enable_lockscreen_message, Toast.LENGTH_SHORT).show();
            }
            else{
                // A key-generation failure returns before the listener is told anything.
                try {generateKey();} catch (FingerprintException e) {e.printStackTrace(); return;}
                // The listener hears that fingerprint is supported before initCipher runs, so it
                // is notified even if cipher setup then fails.
                listener.onFingerPrintSupported();
                // Authentication starts only when the cipher initialises; otherwise nothing more
                // happens and no message is shown.
                if (initCipher()) {
                    //If the cipher is initialized successfully, then create a CryptoObject instance
                    cryptoObject = new FingerprintManager.CryptoObject(cipher);
                // FingerprintHandler starts the authentication and fills the PIN fields on success
                FingerprintHandler helper = new FingerprintHandler(activity, pinsArray);
                // The handler asks FingerprintManager to authenticate with the cipher-backed
                // CryptoObject and fills the PIN fields on success.
                helper.startAuth(fingerprintManager, cryptoObject);
            }}
        }
    }

    /**
     * Tells the caller that the FingerprintManager path has a key and is about to start
     * authentication.
     */
    public interface OnFingerPrintAuthenticationListener {
        void onFingerPrintSupported();
    }

    /**
     * A checked wrapper that lets generateKey report its several keystore exceptions as one type.
     */
    private class FingerprintException extends Exception {
        public FingerprintException(Exception e) {
            super(e);
        }
    }
}
