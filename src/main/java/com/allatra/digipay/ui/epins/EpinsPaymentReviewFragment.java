/*
 * Shows the review screen for an e-pins transaction. A transaction with a non-empty payload list
 * is drawn by the parent. Otherwise the fixed fields are filled here, with the reference label
 * chosen by product id and account-id mode. The preview cost is then shown as Philippine currency.
 */
package com.allatra.digipay.ui.epins;

import android.os.Bundle;
import android.view.View;

import com.allatra.digipay.R;
import com.allatra.digipay.api.ProductIds;
import com.allatra.digipay.persistence.model.EPinsTransactionItem;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.common.PaymentReviewFragment;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import net.brineren.api.models.response.TransactionPreview;

public class EpinsPaymentReviewFragment extends PaymentReviewFragment {

    /**
     * The item is stored with putSerializable under "transaction", so it must be Serializable.
     */
    public static EpinsPaymentReviewFragment newInstance(TransactionItem transactionItem) {
        EpinsPaymentReviewFragment epinsPaymentReviewFragment = new EpinsPaymentReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("transaction", transactionItem);
        epinsPaymentReviewFragment.setArguments(bundle);
        return epinsPaymentReviewFragment;
    }

    @Override
    public void displayTransaction() {

        // A null or empty payload list selects the fixed-field layout below.
        if (transactionItem.getPayloadValueList() != null && transactionItem.getPayloadValueList().size() > 0) {
            super.displayTransaction();
        } else {
            // Label order: Meralco ids get "service id number", an EPinsTransactionItem in
            // account-id mode gets "Account Id", and anything else gets "mobile number".
            if (Arrays.asList(ProductIds.MERALCO_KURYENTE_IDS).contains(transactionItem.getParentProduct().getId())) {
                referenceLabelTv.setText(getString(R.string.service_id_number) + ": ");
            } else {
                if (transactionItem instanceof EPinsTransactionItem && ((EPinsTransactionItem) transactionItem).isUseAccountId()) {
                    referenceLabelTv.setText("Account Id" + ": ");
                } else {
                    referenceLabelTv.setText(getString(R.string.mobile_number) + ": ");
                }
            }
            merchantLabelTv.setVisibility(View.GONE);
            merchantValueTv.setText(transactionItem.getParentProduct().getName());
            referenceValueTv.setInputType(8192);
            referenceValueTv.setText(transactionItem.getReferenceNumber());
            contactNumLabelTv.setVisibility(View.GONE);
            contactNumValueTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayTransactionPreview(TransactionPreview transactionPreview) {
        super.displayTransactionPreview(transactionPreview);
        // Set after the super call, so this en-PH currency format is what stays in amountTv.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "PH"));
        amountTv.setText(format.format(transactionPreview.getCost()));
    }
}
