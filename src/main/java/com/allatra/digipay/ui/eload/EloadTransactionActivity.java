/*
 * Hosts the eload purchase flow in one fragment container and swaps fragments step by step:
 * network selection first, then product selection, number entry and payment review. Each step
 * after the first is pushed on the back stack, so back returns to the previous step.
 */
package com.allatra.digipay.ui.eload;

import androidx.fragment.app.Fragment;

import com.allatra.digipay.R;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.TransactionActivity;
import com.allatra.digipay.ui.common.PaymentReviewFragment;

public class EloadTransactionActivity extends TransactionActivity {
    @Override
    protected void setupInitialFragment() {
        getSupportActionBar().setTitle(R.string.electronic_load);
        // This fragment is not added to the back stack, because it is the base screen that later
        // steps pop back to.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, EloadNetworkSelectFragment.newInstance())
                .commit();
    }

    public void selectLoad(String endPoint, long[] backIds) {
        Fragment fragment = EloadSelectFragment.newInstance(endPoint, backIds);
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(EloadSelectFragment.class.getCanonicalName())
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    public void selectNumber(long[] backIds) {
        Fragment fragment = EloadFormFragment.newInstance(backIds);
        // This entry reuses EloadSelectFragment's class name as its back stack name, the same name
        // selectLoad uses.
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(EloadSelectFragment.class.getCanonicalName())
                .replace(R.id.fragment_container, fragment)
                .commit();
    }


    @Override
    public void toReviewFragment(TransactionItem transactionItem) {
        Fragment fragment = PaymentReviewFragment.newInstance(transactionItem);
        // Here replace comes before addToBackStack. The order of these builder calls does not
        // change the committed transaction.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(EloadPaymentReviewFragment.class.getCanonicalName())
                .commit();
    }
}
