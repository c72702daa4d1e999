/*
 * Review screen for a bank-deposit transaction. newInstance stores the transaction as a
 * Serializable argument. displayTransaction always runs the parent rendering and, when payload
 * values exist, then hides the rows that show the bank code.
 */
package com.allatra.digipay.ui.bank_deposit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allatra.digipay.R;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.common.PaymentReviewFragment;

public class BankPaymentReviewFragment extends PaymentReviewFragment {

  public static BankPaymentReviewFragment newInstance(TransactionItem transaction) {
    BankPaymentReviewFragment fragment = new BankPaymentReviewFragment();
    Bundle args = new Bundle();

    args.putSerializable("transaction", transaction);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void displayTransaction() {
    // With a null or empty payload list only the parent's rendering runs. Otherwise the parent
    // draws the rows first, so the children of dynamic_review_layout exist before they are
    // scanned.
    if (transactionItem.getPayloadValueList() != null && transactionItem.getPayloadValueList().size() > 0) {
      super.displayTransaction();
      ViewGroup container = (ViewGroup) rootView.findViewById(R.id.dynamic_review_layout);
      for (int i = 0; i < container.getChildCount(); i++) {
        // Only direct TextView children are checked, so a "Bank Code:" row nested inside another
        // ViewGroup would stay visible. The match is a case-sensitive prefix on the displayed
        // text.
        if (container.getChildAt(i) instanceof TextView) {
          TextView tv = (TextView) container.getChildAt(i);
          String fieldVal = tv.getText().toString();
          TextView textView = (TextView) container.getChildAt(i);

          // The bank code is only needed internally, so hide it from the review
          if (fieldVal.startsWith("Bank Code:")) {
            textView.setVisibility(View.GONE);
          }
        }
      }

    } else {
      super.displayTransaction();
    }
  }
}
