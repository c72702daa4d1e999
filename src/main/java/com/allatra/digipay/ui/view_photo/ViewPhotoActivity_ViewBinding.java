/*
 * Binds the activity's photo view field by id and clears it again. The one-argument constructor
 * searches the window's decor view, so the activity's content must already be set when it runs.
 * unbind nulls the field and throws if it is called a second time.
 */
package com.allatra.digipay.ui.view_photo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ViewPhotoActivity_ViewBinding implements Unbinder {
  private ViewPhotoActivity target;

  @UiThread
  public ViewPhotoActivity_ViewBinding(ViewPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPhotoActivity_ViewBinding(ViewPhotoActivity target, View source) {
    this.target = target;

    // Fails with an error naming display_pv if the id is missing or the view is not a PhotoView.
    target.display_pv = Utils.findRequiredViewAsType(source, R.id.display_pv, "field 'display_pv'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display_pv = null;
  }
}
