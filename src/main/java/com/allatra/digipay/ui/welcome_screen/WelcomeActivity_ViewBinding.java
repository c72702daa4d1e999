/*
 * Binds the welcome screen's get-started button to getStartedBtn and clears it on unbind. Each
 * binding can be unbound only once, since a second call throws.
 */
package com.allatra.digipay.ui.welcome_screen;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // With no view given, the search runs over the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Throws if get_started_btn is absent or is not a Button.
    target.getStartedBtn = Utils.findRequiredViewAsType(source, R.id.get_started_btn, "field 'getStartedBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getStartedBtn = null;
  }
}
