/*
 * Connects the fragment's three password fields and its update button to views in the inflated
 * layout through Butter Knife. Button clicks reach onUpdateClicked through a debouncing listener.
 * unbind nulls every bound field and detaches the listener, and it can run only once; a second
 * call throws IllegalStateException.
 */
package com.allatra.digipay.ui.settings.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.google.android.material.textfield.TextInputEditText;

public class UpdatePasswordFragment_ViewBinding implements Unbinder {
  private UpdatePasswordFragment target;

  /**
   * Kept in a field so unbind can later detach the click listener from the same view.
   */
  private View updatePasswordButton;

  @UiThread
  public UpdatePasswordFragment_ViewBinding(final UpdatePasswordFragment fragment, View source) {
    this.target = fragment;

    // Each lookup throws if the id is missing or the view is not a TextInputEditText, and the
    // error message names the field.
    fragment.mTextInputEditTextOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mTextInputEditTextOldPassword'", TextInputEditText.class);
    fragment.mTextInputEditTextNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mTextInputEditTextNewPassword'", TextInputEditText.class);
    fragment.mTextInputEditTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mTextInputEditTextConfirmPassword'", TextInputEditText.class);
    updatePasswordButton = Utils.findRequiredView(source, R.id.update_password, "method 'onUpdateClicked'");
    updatePasswordButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onUpdateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextInputEditTextOldPassword = null;
    target.mTextInputEditTextNewPassword = null;
    target.mTextInputEditTextConfirmPassword = null;

    updatePasswordButton.setOnClickListener(null);
    updatePasswordButton = null;
  }
}
