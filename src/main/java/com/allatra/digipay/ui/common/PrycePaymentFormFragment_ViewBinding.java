/*
 * Binds the six views added by PrycePaymentFormFragment after the base binding has bound the
 * inherited ones, and clears them again on unbind.
 */
package com.allatra.digipay.ui.common;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.allatra.digipay.R;

public class PrycePaymentFormFragment_ViewBinding extends PaymentFormFragment_ViewBinding {
  private PrycePaymentFormFragment target;

  @UiThread
  public PrycePaymentFormFragment_ViewBinding(PrycePaymentFormFragment target, View source) {
    // The base class binds the inherited form fields first, so the whole form is bound before the
    // search and spinner views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all six views.
    target.customerSearchDetails = Utils.findRequiredViewAsType(source, R.id.customer_search_details, "field 'customerSearchDetails'", LinearLayout.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_customer, "field 'searchTextView'", AutoCompleteTextView.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchButton'", AppCompatButton.class);
    target.parkSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_park_menu, "field 'parkSpinner'", Spinner.class);
    target.parkSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.park_spinner_layout, "field 'parkSpinnerLayout'", LinearLayout.class);
    target.paymentFormDetails = Utils.findRequiredViewAsType(source, R.id.payment_form_details, "field 'paymentFormDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrycePaymentFormFragment target = this.target;
    // A second unbind fails here because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass views are cleared before the base class clears the inherited ones.
    target.customerSearchDetails = null;
    target.searchTextView = null;
    target.searchButton = null;
    target.parkSpinner = null;
    target.parkSpinnerLayout = null;
    target.paymentFormDetails = null;

    super.unbind();
  }
}
