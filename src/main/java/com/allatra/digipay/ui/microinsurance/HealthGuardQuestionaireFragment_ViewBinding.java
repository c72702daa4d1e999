/*
 * Butter Knife binder for HealthGuardQuestionaireFragment. The constructor looks up the submit
 * button, four radio groups and four "yes" radio buttons by id under the source view, checks each
 * view's type and assigns it to the fragment. unbind nulls the same nine fields and its target, so
 * a second call throws.
 */
package com.allatra.digipay.ui.microinsurance;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class HealthGuardQuestionaireFragment_ViewBinding implements Unbinder {
  private HealthGuardQuestionaireFragment target;

  @UiThread
  public HealthGuardQuestionaireFragment_ViewBinding(HealthGuardQuestionaireFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or has another type, and the quoted field
    // name appears in the message.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit'", Button.class);
    // The groups are read for an unanswered state through getCheckedRadioButtonId.
    target.question_1 = Utils.findRequiredViewAsType(source, R.id.question_rg_1, "field 'question_1'", RadioGroup.class);
    target.question_2 = Utils.findRequiredViewAsType(source, R.id.question_rg_2, "field 'question_2'", RadioGroup.class);
    target.question_3 = Utils.findRequiredViewAsType(source, R.id.question_rg_3, "field 'question_3'", RadioGroup.class);
    target.question_4 = Utils.findRequiredViewAsType(source, R.id.question_rg_4, "field 'question_4'", RadioGroup.class);
    // The yes buttons are bound on their own so the submit handler can test isChecked without
    // looking up ids.
    target.yes_1 = Utils.findRequiredViewAsType(source, R.id.yes_rb_1, "field 'yes_1'", RadioButton.class);
    target.yes_2 = Utils.findRequiredViewAsType(source, R.id.yes_rb_2, "field 'yes_2'", RadioButton.class);
    target.yes_3 = Utils.findRequiredViewAsType(source, R.id.yes_rb_3, "field 'yes_3'", RadioButton.class);
    target.yes_4 = Utils.findRequiredViewAsType(source, R.id.yes_rb_4, "field 'yes_4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthGuardQuestionaireFragment target = this.target;
    // A repeated unbind sees the null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.question_1 = null;
    target.question_2 = null;
    target.question_3 = null;
    target.question_4 = null;
    target.yes_1 = null;
    target.yes_2 = null;
    target.yes_3 = null;
    target.yes_4 = null;
  }
}
