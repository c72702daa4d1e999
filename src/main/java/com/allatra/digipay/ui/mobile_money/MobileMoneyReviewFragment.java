/*
 * Shows the review screen for a mobile-money transaction. When the transaction carries dynamic
 * payload values, only the shared review display is used. Otherwise the merchant row is relabelled
 * with the product name and its value is hidden, and smart-money products get an account-number
 * label for the reference.
 */
package com.allatra.digipay.ui.mobile_money;

import android.os.Bundle;
import android.view.View;

import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.common.PaymentReviewFragment;

public class MobileMoneyReviewFragment  extends PaymentReviewFragment{
    public static MobileMoneyReviewFragment newInstance(TransactionItem transactionItem) {
        MobileMoneyReviewFragment fragment = new MobileMoneyReviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("transaction", transactionItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void displayTransaction() {
        // A non-empty payload list marks a transaction from a dynamic form, and that case keeps
        // the parent's layout untouched.
        if (transactionItem.getPayloadValueList() != null && transactionItem.getPayloadValueList().size() > 0) {
            super.displayTransaction();
            return;
        }
        super.displayTransaction();
        merchantLabelTv.setText(transactionItem.getParentProduct().getName());
        // `INVISIBLE` hides the value but keeps its space, so the row keeps its alignment.
        merchantValueTv.setVisibility(View.INVISIBLE);

        // Uses the same product test as the payment form, so the label names the kind of value the
        // user actually entered.
        if (transactionItem.getParentProduct()
                .getName()
                .toLowerCase()
                .contains("smart money")
                || transactionItem.getParentProduct().getId().equals("126")) {
            referenceLabelTv.setText("Account Number:");
        }
    }
}
