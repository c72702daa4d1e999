/*
 * Binds the landing screen's login button, register button and forgot-password text to the
 * activity's fields, and releases them on unbind. The one-argument form searches the window's
 * decor view, so the content view must already be set.
 */
package com.allatra.digipay.ui.welcome_screen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class LandingPageActivity_ViewBinding implements Unbinder {
  private LandingPageActivity target;

  @UiThread
  public LandingPageActivity_ViewBinding(LandingPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandingPageActivity_ViewBinding(LandingPageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and puts the quoted
    // field name into that message.
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", Button.class);
    // Only a TextView is required here, not a Button.
    target.forgotPasswordTv = Utils.findRequiredViewAsType(source, R.id.forgot_password_tv, "field 'forgotPasswordTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingPageActivity target = this.target;
    // Unbinding twice throws. The target is dropped first, then each field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.registerBtn = null;
    target.forgotPasswordTv = null;
  }
}
