/*
 * Review screen for a customer-lookup payment. When the transaction item has payload values, the
 * base review is used. Otherwise the item must be a PryceTransactionItem whose parent is a
 * Product. Its payload supplies the field labels, and its stored customer data supplies the
 * values.
 */
package com.allatra.digipay.ui.common;

import android.text.TextUtils;
import android.view.View;

import com.allatra.digipay.persistence.model.PryceTransactionItem;

import java.text.NumberFormat;
import java.util.Locale;

import net.brineren.api.models.response.Payload;
import net.brineren.api.models.response.Product;

public class PrycePaymentReviewFragment extends PaymentReviewFragment {
    @Override
    public void displayTransaction() {
        // A null or empty payload list falls through to the customer-lookup layout below.
        if (transactionItem.getPayloadValueList() != null && transactionItem.getPayloadValueList().size() > 0) {
            super.displayTransaction();
            return;
        }
        PryceTransactionItem pryceTransactionItem = (PryceTransactionItem) transactionItem;
        NumberFormat fmt = NumberFormat.getCurrencyInstance(new Locale("en", "PH"));

        // The cost must be a numeric string, or parseDouble throws; for example "150.5" is shown
        // as 150.50 in Philippine currency format.
        amountTv.setText(fmt.format(Double.parseDouble(pryceTransactionItem.getCost())));
        Payload payload = ((Product) pryceTransactionItem.getParentProduct()).getPayload();

        if (!TextUtils.isEmpty(payload.getField1()))
            referenceLabelTv.setText(payload.getField1() + ": ");
        else
            referenceLabelTv.setText("Mobile Number: ");

        if (TextUtils.isEmpty(payload.getField2())) {
            contactNumLabelTv.setVisibility(View.GONE);
            contactNumValueTv.setVisibility(View.GONE);
        }

        // Appends to whatever text the merchant label already has.
        merchantLabelTv.append(":");

        if (pryceTransactionItem.getParentProduct() != null)
            merchantValueTv.setText(((PryceTransactionItem) transactionItem).getParentProduct().getName());
        // Set even when the row was hidden above, so the text is ready if the row is shown again.
        contactNumLabelTv.setText(payload.getField2() + ": ");

        referenceValueTv.setText(pryceTransactionItem.getPryceProductData().getContact_number());
        // Shows first and last name joined by one space, for example "Ana Cruz".
        contactNumValueTv.setText(pryceTransactionItem.getPryceProductData().getFirst_name() + " " + pryceTransactionItem.getPryceProductData().getLast_name());
    }
}
