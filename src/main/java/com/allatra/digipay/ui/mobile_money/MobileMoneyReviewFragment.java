package com.allatra.digipay.ui.mobile_money;

import android.view.View;

import com.allatra.digipay.ui.common.PaymentReviewFragment;

public class MobileMoneyReviewFragment  extends PaymentReviewFragment{
    @Override
    public void displayTransaction() {
        if (transactionItem.getPayloadValueList() != null && transactionItem.getPayloadValueList().size() > 0) {
            super.displayTransaction();
            return;
        }
        super.displayTransaction();
        // This runs only when there are no payload values. The product name becomes the label and
        // the merchant value is hidden but keeps its space.
        merchantLabelTv.setText(transactionItem.getParentProduct().getName());
        merchantValueTv.setVisibility(View.INVISIBLE);

        if (transactionItem.getParentProduct()
                .getName()
                .toLowerCase()
                .contains("smart money")
                || transactionItem.getParentProduct().getId().equals("126")) {
            referenceLabelTv.setText("Account Number:");
        }
    }
}
