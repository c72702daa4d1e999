/*
 * Pag-IBIG variant of the payment form. Outside the V3 flow, it forces the reference number to
 * start with a product prefix and caps its length. newInstance puts the product id in the
 * arguments. updateHints lets the base form set its hints first, then swaps the base text watcher
 * for a prefixing one.
 */
package com.allatra.digipay.ui.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;

import net.brineren.api.models.response.ParentProduct;

public class PagibigPaymentFormFragment extends PaymentFormFragment {

    private final static String PREFIX = "HL/";

    private final static String MP_REG_PREFIX = "MC/";

    /**
     * Total field length including the three-character prefix: "MC/" plus 12 digits.
     */
    private final static int MP_REG_MAX_LENGTH = 15;

    /**
     * "HL/" plus 20 digits.
     */
    private final static int MAX_LENGTH = 23;

    private final static String[] PAGIBIG_SKU = {"PAGIBIGHLOAN", "PAGIBIGMP2", "PAGIBIGREG"};

    public static PagibigPaymentFormFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        PagibigPaymentFormFragment paymentFormFragment = new PagibigPaymentFormFragment();
        paymentFormFragment.setArguments(bundle);
        return paymentFormFragment;
    }

    @Override
    public void updateHints(ParentProduct data) {
        super.updateHints(data);

        if(!isV3) {
            // Only an SKU equal to PAGIBIGHLOAN, ignoring case, gets "HL/" and 23; every other SKU
            // gets "MC/" and 15.
            String prefix = data.getSku().equalsIgnoreCase(PAGIBIG_SKU[0]) ? PREFIX : MP_REG_PREFIX;
            int maxLength = data.getSku().equalsIgnoreCase(PAGIBIG_SKU[0]) ? MAX_LENGTH : MP_REG_MAX_LENGTH;
            // Removes the base class watcher so it does not also react to edits alongside the
            // prefixing watcher.
            referenceNumEt.removeTextChangedListener(textWatcher);
            // Keep the reference number prefixed with the product's prefix
            referenceNumEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    StringBuilder b = new StringBuilder();
                    b.append(prefix);
                    // Longer text has every "HL/" stripped and one prepended, e.g. "HL/1234" stays
                    // "HL/1234". A single typed digit "5" becomes "HL/5". A length of 0, 2 or 3,
                    // e.g. deleting back into "HL/", leaves just the prefix.
                    if (editable.length() > 3) {
                        b.append(editable.toString().replaceAll(prefix, ""));
                    }
                    if (editable.length() == 1) {
                        b.append(editable.toString());
                    }
                    // Detaching before setText stops this watcher from firing again on its own
                    // change and looping.
                    referenceNumEt.removeTextChangedListener(this);
                    referenceNumEt.setText(b.toString());
                    // Puts the cursor after the rebuilt text so typing continues at the end.
                    referenceNumEt.setSelection(b.toString().length());
                    referenceNumEt.addTextChangedListener(this);
                }
            });
            // The keypad allows digits only; the "/" in the prefix comes solely from the watcher.
            referenceNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            // This replaces any filters set earlier on the field; the cap counts the prefix.
            referenceNumEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

    }


}
