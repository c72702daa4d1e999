/*
 * ButterKnife binding that finds the agreement checkbox in the fragment's root view and assigns it
 * to the fragment, then clears that field on unbind. findRequiredViewAsType throws if the view is
 * missing or of another type.
 */
package com.allatra.digipay.ui.common;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class NoticeFormFragment_ViewBinding implements Unbinder {
  private NoticeFormFragment target;

  @UiThread
  public NoticeFormFragment_ViewBinding(NoticeFormFragment target, View source) {
    this.target = target;

    target.digiPadalaNoticeAgreement = Utils.findRequiredViewAsType(source, R.id.digipadalaNoticeAgreement, "field 'digiPadalaNoticeAgreement'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFormFragment target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.digiPadalaNoticeAgreement = null;
  }
}
