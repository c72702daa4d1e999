/*
 * Connects FeedBackFragment to its inflated view. The constructor finds the message EditText and
 * the send button in source, and wires the button to onSendClick through a debouncing listener.
 * unbind clears these references and can succeed only once per binding.
 */
package com.allatra.digipay.ui.feedback.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View view7f0a022b;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing or the view is not an EditText, with a message that names
    // the field.
    target.mEditTextMessage = Utils.findRequiredViewAsType(source, R.id.fragment_feedback_edit_text_message, "field 'mEditTextMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_feedback_button_send, "method 'onSendClick'");
    view7f0a022b = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, which limits
    // repeated sends from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextMessage = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the
    // button no longer holds on to it.
    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
  }
}
