/*
 * Keeps six display boxes in step with one hidden text field that holds the real code, and reports
 * the code once it has six characters. As a TextWatcher on the hidden field, it writes the newest
 * character into its box, blanks the boxes after it and highlights the next box; at six characters
 * it calls OTPCompletionListener. As a focus listener, it sends focus on any box back to the
 * hidden field. As a key listener, it turns delete on the hidden field into removing the last
 * character.
 */
package com.allatra.digipay.ui.otp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.allatra.digipay.R;

public class OTPListener implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {

    private OTPCompletionListener otpCompletionListener;

    private Context context;

    private EditText hiddenPinText;
    private EditText firstPin;
    private EditText secondPin;
    private EditText thirdPin;
    private EditText forthPin;
    private EditText fifthPin;
    private EditText sixthPin;
    private TextView errorMessage;

    /**
     * editTexts needs at least seven fields: index 0 is the hidden field and indexes 1 to 6 are
     * the boxes from left to right. A shorter array throws ArrayIndexOutOfBoundsException here.
     */
    public OTPListener(Context context, EditText[] editTexts, TextView errorMessage, OTPCompletionListener otpCompletionListener) {
        this.context = context;
        this.hiddenPinText = editTexts[0];
        this.firstPin = editTexts[1];
        this.secondPin = editTexts[2];
        this.thirdPin = editTexts[3];
        this.forthPin = editTexts[4];
        this.fifthPin = editTexts[5];
        this.sixthPin = editTexts[6];
        this.errorMessage = errorMessage;
        this.otpCompletionListener = otpCompletionListener;
    }

    private void setDefaultPinBackground(EditText editText) {
        setViewBackground(editText, context.getResources().getDrawable(R.drawable.pin_cursor_default));
    }

    /**
     * Null is ignored. The field is made focusable in both modes first, because requestFocus does
     * nothing on a view that cannot take focus.
     */
    private static void setFocus(EditText editText) {
        if (editText == null)
            return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    private void setFocusedPinBackground(EditText editText) {
        setViewBackground(editText, context.getResources().getDrawable(R.drawable.pin_cursor_focus));
    }

    private void setViewBackground(View view, Drawable drawable) {
        if (view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }

    private void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        int firstPinId = this.firstPin.getId();
        int secondPinId = this.secondPin.getId();
        int thirdPinId = this.thirdPin.getId();
        int forthPinId = this.forthPin.getId();
        int fifthPinId = this.fifthPin.getId();
        int sixthPinId = this.sixthPin.getId();
        // Only gaining focus on one of the six boxes counts; losing focus and other views are
        // ignored. The hidden field then takes focus, so all typing lands in it.
        if ((viewId == firstPinId || viewId == secondPinId || viewId == thirdPinId || viewId == forthPinId || viewId == fifthPinId || viewId == sixthPinId) && hasFocus) {
            setFocus(this.hiddenPinText);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on key-down sent to the hidden field. Key-up events and keys on the boxes
        // return false and fall through to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && v.getId() == this.hiddenPinText.getId()) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // The current length picks the box holding the last character; for example, length
                // 3 clears the third box. A length of 0 or above 6 clears no box.
                switch (this.hiddenPinText.getText().length()) {
                    case 1:
                        this.firstPin.setText("");
                        break;
                    case 2:
                        this.secondPin.setText("");
                        break;
                    case 3:
                        this.thirdPin.setText("");
                        break;
                    case 4:
                        this.forthPin.setText("");
                        break;
                    case 5:
                        this.fifthPin.setText("");
                        break;
                    case 6:
                        this.sixthPin.setText("");
                        break;
                }
                if (this.hiddenPinText.length() > 0) {
                    // Shortening the hidden text fires onTextChanged, which moves the highlight
                    // back and blanks the boxes after it. Moving the cursor to the end is posted,
                    // so it runs after the text update has been processed.
                    this.hiddenPinText.setText(this.hiddenPinText.getText().subSequence(0, this.hiddenPinText.length() - 1));
                    this.hiddenPinText.post(() -> hiddenPinText.setSelection(hiddenPinText.getText().toString().length()));
                }
                // Delete is consumed even when the field is empty, so the default delete handling
                // never runs for the hidden field.
                return true;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every box is reset to the plain background first, so at most one highlight remains
        // afterwards: one for lengths 0 to 5 and none at six or more.
        setDefaultPinBackground(this.firstPin);
        setDefaultPinBackground(this.secondPin);
        setDefaultPinBackground(this.thirdPin);
        setDefaultPinBackground(this.forthPin);
        setDefaultPinBackground(this.fifthPin);
        setDefaultPinBackground(this.sixthPin);

        // Any edit hides the error message, which is why OTPActivity shows its error only after
        // clearing the field.
        this.errorMessage.setVisibility(View.GONE);
        // Each case fills only the box for the newest character, relying on earlier calls to have
        // filled the earlier boxes, and blanks every later box. Example: text "12" puts "2" in the
        // second box, clears boxes three to six and highlights the third. Lengths above six match
        // no case.
        switch (s.length()) {
            case 0:
                setFocusedPinBackground(this.firstPin);
                this.firstPin.setText("");
                this.secondPin.setText("");
                this.thirdPin.setText("");
                this.forthPin.setText("");
                this.fifthPin.setText("");
                this.sixthPin.setText("");
                return;
            case 1:
                setFocusedPinBackground(this.secondPin);
                this.firstPin.setText(String.valueOf(s.charAt(0)));
                this.secondPin.setText("");
                this.thirdPin.setText("");
                this.forthPin.setText("");
                this.fifthPin.setText("");
                this.sixthPin.setText("");
                return;
            case 2:
                setFocusedPinBackground(this.thirdPin);
                this.secondPin.setText(String.valueOf(s.charAt(1)));
                this.thirdPin.setText("");
                this.forthPin.setText("");
                this.fifthPin.setText("");
                this.sixthPin.setText("");
                return;
            case 3:
                setFocusedPinBackground(this.forthPin);
                this.thirdPin.setText(String.valueOf(s.charAt(2)));
                this.forthPin.setText("");
                this.fifthPin.setText("");
                this.sixthPin.setText("");
                return;
            case 4:
                setFocusedPinBackground(this.fifthPin);
                this.forthPin.setText(String.valueOf(s.charAt(3)));
                this.fifthPin.setText("");
                this.sixthPin.setText("");
                return;
            case 5:
                setFocusedPinBackground(this.sixthPin);
                this.fifthPin.setText(String.valueOf(s.charAt(4)));
                this.sixthPin.setText("");
                return;
            case 6:
                setDefaultPinBackground(this.sixthPin);
                this.sixthPin.setText(String.valueOf(s.charAt(5)));
                // Reports the whole six-character string, which the activity submits to the
                // presenter.
                otpCompletionListener.onOTPSent(this.hiddenPinText.getText().toString());
                return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Called when the hidden field reaches six characters, with that field's full text.
     */
    public interface OTPCompletionListener {
        void onOTPSent(String token);
    }
}
