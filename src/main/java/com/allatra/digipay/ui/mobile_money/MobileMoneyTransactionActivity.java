/*
 * Hosts the mobile-money flow as a sequence of fragments. Each step replaces the fragment in
 * `fragment_container` and pushes the change onto the back stack, so Back returns to the previous
 * step. A sub-form request goes straight to the review screen, because this flow has no separate
 * sub-form.
 */
package com.allatra.digipay.ui.mobile_money;

import com.allatra.digipay.R;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.TransactionActivity;
import com.allatra.digipay.ui.common.PaymentReviewFragment;
import com.allatra.digipay.ui.common.ProductListFragment;
import com.allatra.digipay.ui.common.RealmProductListFragment;

public class MobileMoneyTransactionActivity extends TransactionActivity {
    @Override
    public void toPaymentForm(String id) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,
                        MobileMoneyPaymentFragment.newInstance(id))
                .addToBackStack(MobileMoneyPaymentFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void toPaymentSubForm(TransactionItem transactionItem) {
        // Forwards the same transaction item to review instead of showing an intermediate screen.
        toReviewFragment(transactionItem);
    }

    @Override
    public void toProductFragment(long productCollectionId) {
        // The back-stack entry is named after `RealmProductListFragment` even though
        // `ProductListFragment` is shown, so any lookup or pop by name has to use that name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,
                        ProductListFragment.newInstance(productCollectionId))
                .addToBackStack(RealmProductListFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void toReviewFragment(TransactionItem transactionItem) {
        // The transaction is serialized into the review fragment's arguments by `newInstance`.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, MobileMoneyReviewFragment.newInstance(transactionItem))
                .addToBackStack(MobileMoneyReviewFragment.class.getCanonicalName())
                .commit();
    }
}
