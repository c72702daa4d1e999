/*
 * Finds the splash icon by id, checks that it is an ImageView, and assigns it to the fragment.
 * unbind() throws on a second call and clears the field.
 */
package com.allatra.digipay.ui.login.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class SplashScreenFragment_ViewBinding implements Unbinder {
  private SplashScreenFragment target;

  @UiThread
  public SplashScreenFragment_ViewBinding(SplashScreenFragment target, View source) {
    this.target = target;

    target.splashIcon = Utils.findRequiredViewAsType(source, R.id.splash_icon, "field 'splashIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashIcon = null;
  }
}
