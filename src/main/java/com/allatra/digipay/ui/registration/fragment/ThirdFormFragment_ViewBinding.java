/*
 * Binds nine views of the third registration form to the matching ThirdFormFragment fields and
 * releases them. The constructor looks up each id under the root view as a required view of the
 * field's type. unbind clears its own target first and then nulls every field the constructor set,
 * so a second call throws instead of touching the fragment again.
 */
package com.allatra.digipay.ui.registration.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.google.android.material.textfield.TextInputEditText;

public class ThirdFormFragment_ViewBinding implements Unbinder {
  private ThirdFormFragment target;

  @UiThread
  public ThirdFormFragment_ViewBinding(ThirdFormFragment target, View source) {
    this.target = target;

    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
    target.city_spnr = Utils.findRequiredViewAsType(source, R.id.city_spnr, "field 'city_spnr'", Spinner.class);
    target.province_spnr = Utils.findRequiredViewAsType(source, R.id.province_spnr, "field 'province_spnr'", Spinner.class);
    target.brgy_tiet = Utils.findRequiredViewAsType(source, R.id.brgy_tiet, "field 'brgy_tiet'", TextInputEditText.class);
    target.street_tiet = Utils.findRequiredViewAsType(source, R.id.street_tiet, "field 'street_tiet'", TextInputEditText.class);
    // These last four lookups cover the user-type picker, its description and both ID images. The
    // first five ids are the same ones SecondFormFragment's binding uses.
    target.user_type_spnr = Utils.findRequiredViewAsType(source, R.id.user_type_spnr, "field 'user_type_spnr'", Spinner.class);
    target.user_desc_tv = Utils.findRequiredViewAsType(source, R.id.user_desc_tv, "field 'user_desc_tv'", TextView.class);
    target.valid_id1_iv = Utils.findRequiredViewAsType(source, R.id.valid_id1_iv, "field 'valid_id1_iv'", ImageView.class);
    target.valid_id2_iv = Utils.findRequiredViewAsType(source, R.id.valid_id2_iv, "field 'valid_id2_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdFormFragment target = this.target;
    // Guards against a double unbind; once target is null, every later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a newly bound field needs a line in
    // both places.
    target.nextBtn = null;
    target.city_spnr = null;
    target.province_spnr = null;
    target.brgy_tiet = null;
    target.street_tiet = null;
    target.user_type_spnr = null;
    target.user_desc_tv = null;
    target.valid_id1_iv = null;
    target.valid_id2_iv = null;
  }
}
