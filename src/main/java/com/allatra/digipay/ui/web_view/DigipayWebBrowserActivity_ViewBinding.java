/*
 * Fills the activity's webView field from its layout and clears it again on unbind. The
 * one-argument constructor searches the window's decor view, so it only finds the WebView once the
 * content view has been set.
 */
package com.allatra.digipay.ui.web_view;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class DigipayWebBrowserActivity_ViewBinding implements Unbinder {
  private DigipayWebBrowserActivity target;

  @UiThread
  public DigipayWebBrowserActivity_ViewBinding(DigipayWebBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DigipayWebBrowserActivity_ViewBinding(DigipayWebBrowserActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a WebView, and names the field in the
    // message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigipayWebBrowserActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
