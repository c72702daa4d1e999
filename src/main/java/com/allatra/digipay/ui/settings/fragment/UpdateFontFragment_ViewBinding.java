/*
 * Binds UpdateFontFragment's seek bar, save button and layout to the views with the matching ids.
 * The constructor assigns the three fields, and unbind sets them back to null. A second call to
 * unbind throws.
 */
package com.allatra.digipay.ui.settings.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class UpdateFontFragment_ViewBinding implements Unbinder {
  private UpdateFontFragment target;

  @UiThread
  public UpdateFontFragment_ViewBinding(UpdateFontFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a SeekBar, and the quoted text names the
    // field in that error.
    target.updateFontSb = Utils.findRequiredViewAsType(source, R.id.font_size_sb, "field 'updateFontSb'", SeekBar.class);
    target.updateFontBtn = Utils.findRequiredViewAsType(source, R.id.update_font_btn, "field 'updateFontBtn'", Button.class);
    target.fontLayout = Utils.findRequiredViewAsType(source, R.id.font_layout, "field 'fontLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateFontFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateFontSb = null;
    target.updateFontBtn = null;
    target.fontLayout = null;
  }
}
