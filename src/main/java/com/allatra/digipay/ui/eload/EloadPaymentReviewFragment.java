/*
 * Payment review for e-load. When the transaction has no payload values, it replaces the merchant
 * label with the parent product's name and hides the merchant value.
 */
package com.allatra.digipay.ui.eload;

import android.view.View;

import com.allatra.digipay.ui.common.PaymentReviewFragment;

public class EloadPaymentReviewFragment extends PaymentReviewFragment {

    @Override
    public void displayTransaction() {
        // With payload values present, the base layout is shown unchanged.
        if(transactionItem.getPayloadValueList() != null && transactionItem.getPayloadValueList().size() > 0) {
            super.displayTransaction();
            return;
        }
        super.displayTransaction();
        merchantLabelTv.setText(transactionItem.getParentProduct().getName());
        // INVISIBLE keeps the value's space in the layout while hiding it.
        merchantValueTv.setVisibility(View.INVISIBLE);
    }


}
