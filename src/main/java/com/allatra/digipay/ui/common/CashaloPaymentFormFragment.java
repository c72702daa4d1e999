/*
 * Payment form that, for non-V3 products, adds checks on top of the parent's hints. updateHints
 * first runs the parent. It then caps the customer-name field at 15 characters, requires that
 * value to be exactly 15 characters starting with a real yyMMdd date, and requires field3 to be
 * non-empty.
 */
package com.allatra.digipay.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;

import com.allatra.digipay.R;
import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.QuickRule;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import net.brineren.api.models.response.ParentProduct;
import net.brineren.api.models.response.Product;

public class CashaloPaymentFormFragment extends PaymentFormFragment {

    /**
     * The input filter and the validity rule share this limit, so the field can neither exceed nor
     * fall short of 15 characters and still pass.
     */
    private static final int MAX_LENGTH = 15;

    public static CashaloPaymentFormFragment newInstance(String id) {

        Bundle args = new Bundle();
        args.putString("id", id);

        CashaloPaymentFormFragment fragment = new CashaloPaymentFormFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void updateHints(ParentProduct parentProduct) {
        super.updateHints(parentProduct);

        if (!isV3) {
            customerNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});

            getValidator().put(customerNameEt, new QuickRule<TextInputEditText>() {

                @Override
                public String getMessage(Context context) {
                    // The error text uses the payload's second field label from the product, which
                    // is cast to Product.
                    return "Invalid " + ((Product) parentProduct).getPayload().getField2();
                }

                // The value must be 15 characters long and start with a yyMMdd date
                @Override
                public boolean isValid(TextInputEditText editText) {
                    // The length check comes first, so substring(0, 6) never goes out of range.
                    // For example, "900231..." fails because the non-lenient parser rejects
                    // February 31, while "900228..." passes.
                    if (editText.getText().length() < MAX_LENGTH) return false;
                    String inputDob = editText.getText().toString().substring(0, 6);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
                    dateFormat.setLenient(false);

                    try {
                        dateFormat.parse(inputDob);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        return false;
                    }

                    return true;
                }
            });

            getValidator().put(field3, new QuickRule<TextInputEditText>() {

                @Override
                public String getMessage(Context context) {
                    return getString(R.string.error_field_required);
                }

                @Override
                public boolean isValid(TextInputEditText editText) {
                    // This reads field3 directly instead of the editText argument. Both refer to
                    // the same view, because the rule is registered for field3.
                    String warIt = field3.getText().toString();
                    return !warIt.isEmpty();
                }
            });
        }
    }
}
