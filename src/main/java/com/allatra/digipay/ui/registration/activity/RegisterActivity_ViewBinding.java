/*
 * Binds the activity's step indicator view to its field and clears it again on unbind. The
 * constructor does the lookup, and unbind releases the reference.
 */
package com.allatra.digipay.ui.registration.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.shuhart.stepview.StepView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root from which the bound views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Fails at bind time if no view with this id exists or it is not a StepView, rather than
    // leaving a null field.
    target.stepsView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepsView'", StepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws, because the target reference was already cleared by the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepsView = null;
  }
}
