/*
 * Binds the PIN entry screen's views to FinalSetAppLockActivity's fields: four digit boxes, a
 * hidden text field, a 0–9 keypad with clear and delete keys, the PIN row and a message label. The
 * constructor looks up each id under a root view, casts it to the field's type and stores it
 * straight into the activity. unbind() later nulls those same fields. The binding has to be built
 * after the layout is inflated and before the activity reads any of these fields.
 */
package com.allatra.digipay.ui.inapppin.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class FinalSetAppLockActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only so that unbind() can reach its fields; a null here marks the bindings
   * as already cleared.
   */
  private FinalSetAppLockActivity target;

  @UiThread
  public FinalSetAppLockActivity_ViewBinding(FinalSetAppLockActivity target) {
    // Searches under the decor view, so setContentView must have run first. Otherwise the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view that contains all nineteen ids, so a caller can bind against a view other
   * than the window's decor view.
   */
  @UiThread
  public FinalSetAppLockActivity_ViewBinding(FinalSetAppLockActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if an id is absent or its view has another type. The quoted
    // field name is used in that message.
    target.firstPin = Utils.findRequiredViewAsType(source, R.id.pin_first_edittext, "field 'firstPin'", EditText.class);
    // The four digit boxes are bound in layout order first, second, third, forth; each must be an
    // EditText or a subclass of it.
    target.secondPin = Utils.findRequiredViewAsType(source, R.id.pin_second_edittext, "field 'secondPin'", EditText.class);
    target.thirdPin = Utils.findRequiredViewAsType(source, R.id.pin_third_edittext, "field 'thirdPin'", EditText.class);
    target.forthPin = Utils.findRequiredViewAsType(source, R.id.pin_forth_edittext, "field 'forthPin'", EditText.class);
    // The hidden field is bound the same way as the visible boxes and needs the same EditText
    // type.
    target.hiddenPinText = Utils.findRequiredViewAsType(source, R.id.pin_hidden_edittext, "field 'hiddenPinText'", EditText.class);
    // btn0 to btn9 and btnClear must be Button views, so a layout that swaps one for another
    // widget type fails here at bind time.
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
    // Unlike the other keys, btnDel is typed as ImageButton, so the layout's delete key must be an
    // ImageButton or a subclass.
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", ImageButton.class);
    target.pinLayout = Utils.findRequiredViewAsType(source, R.id.pin_layout, "field 'pinLayout'", LinearLayout.class);
    target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local first so that this.target can be cleared before the view
    // fields are nulled through the copy.
    FinalSetAppLockActivity target = this.target;
    // A second unbind() throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the views for collection. Later access to these fields throws NullPointerException.
    target.firstPin = null;
    target.secondPin = null;
    target.thirdPin = null;
    target.forthPin = null;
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
  }
}
