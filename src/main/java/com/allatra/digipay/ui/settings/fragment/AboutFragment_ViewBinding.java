/*
 * Binds AboutFragment's version TextView from the fragment's root view, and unbind() clears it.
 */
package com.allatra.digipay.ui.settings.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * The id must resolve to a TextView under the root, or the lookup throws IllegalStateException.
   */
  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.mTextViewVersion = Utils.findRequiredViewAsType(source, R.id.fragment_about_text_view_version, "field 'mTextViewVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // Unbinding twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewVersion = null;
  }
}
