/*
 * Drives a four-digit PIN screen in which the typed digits live in one hidden field and four
 * visible boxes mirror them. Once four digits are present, the PIN is checked or stored according
 * to the mode flag given at construction. onTextChanged redraws the boxes and, at length four,
 * either unlocks or moves to the next screen, or vibrates, shakes and clears on a mismatch. onKey
 * handles delete, and onFocusChange sends focus from any box back to the hidden field. Choosing a
 * new PIN spans two screens, SET_PASSCODE then CONFIRM_PASSCODE, joined by a static field that
 * holds the first entry.
 */
package com.allatra.digipay.ui.inapppin.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.allatra.digipay.R;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.ui.inapppin.activities.AppLockActivity;
import com.allatra.digipay.ui.inapppin.activities.FinalSetAppLockActivity;
import com.allatra.digipay.ui.inapppin.activities.OldAppLockActivity;
import com.allatra.digipay.ui.inapppin.activities.SetAppLockActivity;
import com.allatra.digipay.ui.main.MainActivity;

public class PinsListener implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {

    /**
     * Must be the activity that matches flag, because length-four handling casts it to
     * AppLockActivity, SetAppLockActivity, FinalSetAppLockActivity or OldAppLockActivity and uses
     * that activity's vibrator and pinLayout.
     */
    private Context context;
    private EditText hiddenPinText;
    private EditText firstPin;
    private EditText secondPin;
    private EditText thirdPin;
    private EditText forthPin;
    /**
     * One of the five mode constants below; any other value means a completed PIN is shown in the
     * boxes but not acted on.
     */
    private int flag;
    private SharedPrefManager sharedPref;
    /**
     * In UNLOCK_FROM_PAUSE mode a correct PIN finishes the lock screen, and in UNLOCK mode it
     * opens MainActivity. SET_PASSCODE and CONFIRM_PASSCODE are the two steps of choosing a new
     * PIN, and UPDATE_PASSCODE checks the old PIN before those steps.
     */
    public static final int UNLOCK_FROM_PAUSE = 0;
    public static final int UNLOCK = 1;
    public static final int SET_PASSCODE = 2;
    public static final int CONFIRM_PASSCODE = 3;
    public static final int UPDATE_PASSCODE = 4;
    /**
     * Intent extra key, sent as true to MainActivity after a correct PIN in UNLOCK mode.
     */
    public static final String DISABLE_LOCK = "disable_lock";
    private static final int NUM_ALLOWABLE_ATTEMPTS = 5;
    /**
     * Counts wrong PINs in UNLOCK mode for this instance only.
     */
    private int failedAttempts = 0;

    /**
     * Static so that the first entry made under SET_PASSCODE outlives that listener and its
     * finished activity, and can be compared by the CONFIRM_PASSCODE listener of the next screen.
     */
    private static String setPass;

    public PinsListener(Context context, EditText hiddenPinText, EditText firstPin, EditText secondPin, EditText thirdPin,
                        EditText forthPin, int flag)
    {
        this.context = context;
        this.hiddenPinText = hiddenPinText;
        this.firstPin = firstPin;
        this.secondPin = secondPin;
        this.thirdPin = thirdPin;
        this.forthPin = forthPin;
        this.flag = flag;
        this.sharedPref = new SharedPrefManager(context);
    }

    /**
     * Skips null views or drawables, so a missing box or resource leaves the background unchanged
     * instead of throwing.
     */
    private void setViewBackground(View view, Drawable drawable){
        if(view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }

    private void setFocusedPinBackground(EditText pin){
        Drawable drawable = context.getResources().getDrawable(R.drawable.pin_cursor_focus);
        setViewBackground(pin, drawable);
    }

    private void setDefaultPinBackground(EditText pin){
        Drawable drawable = context.getResources().getDrawable(R.drawable.pin_cursor_default);
        setViewBackground(pin, drawable);
    }

    private void showToast(String text){
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Every box is reset first, so that only the next box to fill ends up highlighted; at
        // length four, none is.
        setDefaultPinBackground(firstPin);
        setDefaultPinBackground(secondPin);
        setDefaultPinBackground(thirdPin);
        setDefaultPinBackground(forthPin);

        int length = text.length();

        // Lengths above four match no case and change nothing.
        switch (length) {
            case 0:
                // Empty text, as produced by the clear button, a delete of the last digit or a
                // reset after a wrong PIN, blanks all four boxes and highlights the first.
                setFocusedPinBackground(firstPin);
                firstPin.setText("");
                secondPin.setText("");
                thirdPin.setText("");
                forthPin.setText("");
                break;
            case 1:
                setFocusedPinBackground(secondPin);
                firstPin.setText(String.valueOf(text.charAt(0)));
                secondPin.setText("");
                thirdPin.setText("");
                forthPin.setText("");
                break;
            case 2:
                setFocusedPinBackground(thirdPin);
                // Only the newest digit and the boxes after it are written, and earlier boxes keep
                // what previous calls put there. For example, typing 1 then 2 first writes '1'
                // into the first box at length 1, then writes '2' into the second box at length 2
                // and highlights the third.
                secondPin.setText(String.valueOf(text.charAt(1)));
                thirdPin.setText("");
                forthPin.setText("");
                break;
            case 3:
                setFocusedPinBackground(forthPin);
                thirdPin.setText(String.valueOf(text.charAt(2)));
                forthPin.setText("");
                break;
            case 4:
                setDefaultPinBackground(forthPin);
                forthPin.setText(String.valueOf(text.charAt(3)));

                // The PIN is read from the hidden field. Every rejecting branch clears that field,
                // and when this watcher is attached to it, that clearing calls back here with
                // length zero to blank the boxes.
                String pin = hiddenPinText.getText().toString();

                switch (flag){
                    case UNLOCK_FROM_PAUSE:
                        // A correct PIN simply finishes the lock screen, revealing whatever it
                        // covered.
                        if(pin.equals(sharedPref.getDigipayPin())){
                            ((AppLockActivity)context).finish();
                        }else{
                            AppLockActivity appLockActivity = ((AppLockActivity)context);
                            appLockActivity.vibrator.vibrate(200);
                            appLockActivity.pinLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                            hiddenPinText.setText("");
                        }
                        break;

                    case UNLOCK:
                        if(pin.equals(sharedPref.getDigipayPin())){
                            // A correct PIN opens MainActivity carrying DISABLE_LOCK set to true.
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(DISABLE_LOCK, true);
                            context.startActivity(intent);
                        }else{
                            AppLockActivity activity = ((AppLockActivity)context);
                            activity.vibrator.vibrate(200);
                            activity.pinLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                            hiddenPinText.setText("");
                            failedAttempts++;

                            // Uses == rather than >=, so the forced logout fires once, on the
                            // fifth miss; misses one to four only shake and clear.
                            if(failedAttempts == NUM_ALLOWABLE_ATTEMPTS)
                                HttpErrorUtils.forceLogout(context, context.getString(R.string.incorrect_pin));
                        }
                        break;

                    case SET_PASSCODE:
                        // The new PIN must differ from the stored one, so a repeat is rejected
                        // with a shake and a toast.
                        if(pin.equals(sharedPref.getDigipayPin())){
                            SetAppLockActivity activity = ((SetAppLockActivity)context);
                            activity.vibrator.vibrate(200);
                            activity.pinLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                            showToast("That is your previous pass code. Please try a different pass code");
                            hiddenPinText.setText("");
                        }else{
                            ((SetAppLockActivity)context).finish();
                            context.startActivity(new Intent(context, FinalSetAppLockActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            showToast("Please enter your pass code again");
                            // Copied into the static field before the field is cleared, because
                            // after clearing only an empty string would be left to read.
                            setPass = hiddenPinText.getText().toString();
                            hiddenPinText.setText("");
                        }
                        break;

                    case CONFIRM_PASSCODE:
                        // Compares against the first entry from SET_PASSCODE. The field is not
                        // cleared before the dialog opens, so the Yes handler still reads the four
                        // digits it saves.
                        if(setPass.equals(pin)){
                            // The dialog is not cancelable by back or outside taps, so one of its
                            // two buttons always runs, and both of them end by clearing the field.
                            new AlertDialog.Builder(context).setMessage("Set pass code?").setPositiveButton("Yes", (dialog, which) -> {
                                sharedPref.setDigipayPin(hiddenPinText.getText().toString());
                                ((FinalSetAppLockActivity)context).finish();
                                // After saving, the setup flag is set to false and AppLockActivity
                                // starts with CLEAR_TASK, which drops the earlier screens from the
                                // task.
                                sharedPref.setDigipayPinSetup(false);
                                context.startActivity(new Intent(context, AppLockActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                showToast("Pass code has been set");
                                hiddenPinText.setText("");
                            }).setNegativeButton("No", (dialog, which) -> { dialog.cancel(); hiddenPinText.setText(""); }).setCancelable(false).show();
                        }else{
                            FinalSetAppLockActivity activity = ((FinalSetAppLockActivity)context);
                            activity.vibrator.vibrate(200);
                            activity.pinLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                            showToast("Pass code doesn't match");
                            hiddenPinText.setText("");
                        }
                        break;
                    case UPDATE_PASSCODE:
                        // The old PIN must match the stored one before moving on to
                        // SetAppLockActivity to choose a new one.
                        if(pin.equals(sharedPref.getDigipayPin())){
                            ((OldAppLockActivity)context).finish();
                            context.startActivity(new Intent(context, SetAppLockActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            showToast("Set your new pass code");
                            hiddenPinText.setText("");
                        }else{
                            OldAppLockActivity activity = ((OldAppLockActivity)context);
                            activity.vibrator.vibrate(200);
                            activity.pinLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
                            showToast("Pass code is incorrect");
                            hiddenPinText.setText("");
                        }
                        break;
                }

                break;
        }
    }

    @Override public void afterTextChanged(Editable s) { }

    /**
     * Whenever any of the four boxes gains focus, focus moves to the hidden field, so typing
     * always lands in the one field whose text drives the boxes.
     */
    @Override public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        int firstPinId = firstPin.getId();
        int secondPinId = secondPin.getId();
        int thirdPinId = thirdPin.getId();
        int forthPinId = forthPin.getId();

        if(id == firstPinId || id == secondPinId || id == thirdPinId || id == forthPinId){
            if(hasFocus){
                setFocus(hiddenPinText);
            }
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events on the hidden field are handled here; key-up events and other views
        // return false, so normal processing continues.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if(v.getId() == hiddenPinText.getId()){
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    // The box at the current length is the last filled one; for example, with
                    // '123' the size is 3, so the third box is cleared.
                    int size = hiddenPinText.getText().length();
                    switch (size){
                        case 1:
                            firstPin.setText("");
                            break;
                        case 2:
                            secondPin.setText("");
                            break;
                        case 3:
                            thirdPin.setText("");
                            break;
                        case 4:
                            forthPin.setText("");
                            break;
                    }
                    if(hiddenPinText.length() > 0) {
                        // Drops the last character. When this listener watches the field, the text
                        // change re-runs onTextChanged, so '123' becomes '12' with the second box
                        // rewritten and the third highlighted.
                        hiddenPinText.setText(hiddenPinText.getText()
                                .subSequence(0, hiddenPinText.length() - 1));
                        // Places the cursor after the remaining digits, in a task that runs after
                        // the current key event has finished.
                        hiddenPinText.post(() -> hiddenPinText.setSelection(
                                hiddenPinText.getText().toString().length()));
                    }
                    // Returning true stops the EditText's own delete handling, which would
                    // otherwise remove a second character.
                    return true;
                }
            }
        }
        return false;
    }

    private static void setFocus(EditText editText) {
        if (editText == null)
            return;

        // The field is made focusable before focus is requested, because requestFocus has no
        // effect on a view that cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
