/*
 * ButterKnife view binding for AnnouncementActivity. The constructors look up the toolbar and two
 * text views by id and assign them to the activity's fields, and unbind sets those fields back to
 * null.
 */
package com.allatra.digipay.ui.whats_new;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class AnnouncementActivity_ViewBinding implements Unbinder {
  private AnnouncementActivity target;

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.txtVersionTitle, "field 'version_tv'", TextView.class);
    target.notes_tv = Utils.findRequiredViewAsType(source, R.id.txtVersionNotes, "field 'notes_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.version_tv = null;
    target.notes_tv = null;
  }
}
