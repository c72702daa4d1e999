/*
 * Fills LoadProductFragment's status text, filter field and list from the views with the matching
 * ids under a root, and unbind nulls them. A lookup throws IllegalStateException when its id is
 * missing or its view has another type.
 */
package com.allatra.digipay.ui.eload;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class LoadProductFragment_ViewBinding implements Unbinder {
  private LoadProductFragment target;

  @UiThread
  public LoadProductFragment_ViewBinding(LoadProductFragment target, View source) {
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The field is named filter but its id is filterEt, and the layout view there must be an
    // EditText.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filterEt, "field 'filter'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.filter = null;
    target.recyclerView = null;
  }
}
