/*
 * Connects OTPActivity's view fields to the views of its inflated layout, and later disconnects
 * them. The constructor looks up each layout id under a source view and assigns the typed result
 * to the matching field; this is what makes the BindView fields usable after ButterKnife.bind.
 * unbind clears every field and can succeed only once per binding.
 */
package com.allatra.digipay.ui.otp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class OTPActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private OTPActivity target;

  @UiThread
  public OTPActivity_ViewBinding(OTPActivity target) {
    // Activity form: searches the whole window starting from the decor view, so any id in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPActivity_ViewBinding(OTPActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is not of the stated class. A layout change that drops or retypes one of these views
    // therefore fails here at bind time rather than later as a null field.
    target.firstPin = Utils.findRequiredViewAsType(source, R.id.pin_first_edittext, "field 'firstPin'", EditText.class);
    target.secondPin = Utils.findRequiredViewAsType(source, R.id.pin_second_edittext, "field 'secondPin'", EditText.class);
    target.thirdPin = Utils.findRequiredViewAsType(source, R.id.pin_third_edittext, "field 'thirdPin'", EditText.class);
    target.forthPin = Utils.findRequiredViewAsType(source, R.id.pin_forth_edittext, "field 'forthPin'", EditText.class);
    target.fifthPin = Utils.findRequiredViewAsType(source, R.id.pin_fifth_edittext, "field 'fifthPin'", EditText.class);
    target.sixthPin = Utils.findRequiredViewAsType(source, R.id.pin_sixth_edittext, "field 'sixthPin'", EditText.class);
    target.hiddenPinText = Utils.findRequiredViewAsType(source, R.id.pin_hidden_edittext, "field 'hiddenPinText'", EditText.class);
    target.btn0 = Utils.findRequiredViewAsType(source, R.id.btn0, "field 'btn0'", Button.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", Button.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", Button.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn5, "field 'btn5'", Button.class);
    target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn6, "field 'btn6'", Button.class);
    target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn7, "field 'btn7'", Button.class);
    target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn8, "field 'btn8'", Button.class);
    target.btn9 = Utils.findRequiredViewAsType(source, R.id.btn9, "field 'btn9'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", Button.class);
    // btnDel is bound as an ImageButton, unlike the other keypad keys, so the layout has to
    // declare it as one.
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", ImageButton.class);
    target.pinLayout = Utils.findRequiredViewAsType(source, R.id.pin_layout, "field 'pinLayout'", LinearLayout.class);
    target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
    target.errorMessageText = Utils.findRequiredViewAsType(source, R.id.error_message_tv, "field 'errorMessageText'", TextView.class);
    target.keypadLayout = Utils.findRequiredViewAsType(source, R.id.keypad_layout, "field 'keypadLayout'", LinearLayout.class);
    target.resendText = Utils.findRequiredViewAsType(source, R.id.resend, "field 'resendText'", TextView.class);
    target.resendButton = Utils.findRequiredViewAsType(source, R.id.resendButton, "field 'resendButton'", Button.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to its views.
    target.firstPin = null;
    target.secondPin = null;
    target.thirdPin = null;
    target.forthPin = null;
    target.fifthPin = null;
    target.sixthPin = null;
    target.hiddenPinText = null;
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btnClear = null;
    target.btnDel = null;
    target.pinLayout = null;
    target.message_tv = null;
    target.errorMessageText = null;
    target.keypadLayout = null;
    target.resendText = null;
    target.resendButton = null;
    target.container = null;
    target.progressBar = null;
  }
}
