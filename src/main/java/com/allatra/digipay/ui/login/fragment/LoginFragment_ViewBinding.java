/*
 * Binds the login fragment's five views. The constructor looks up each id in the inflated layout,
 * checks its type, and assigns it to the fragment's protected fields. unbind() clears those fields
 * again, and a second call throws because the target reference has already been set to null.
 */
package com.allatra.digipay.ui.login.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.emailTil = Utils.findRequiredViewAsType(source, R.id.email_til, "field 'emailTil'", TextInputLayout.class);
    target.passworTil = Utils.findRequiredViewAsType(source, R.id.password_til, "field 'passworTil'", TextInputLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email_tiet, "field 'email'", TextInputEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password_tiet, "field 'password'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // The null check guards against double unbinding, and target is cleared before the fields so
    // that a later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTil = null;
    target.passworTil = null;
    target.loginBtn = null;
    target.email = null;
    target.password = null;
  }
}
