/*
 * Hosts the payment flow in one fragment container: the product list, then the payment form, an
 * optional sub-form and the review. Each step replaces the container's fragment. Every step after
 * the list is added to the back stack so that Back returns to the previous one, while the list
 * stays at the root. The form fragment reaches later steps through the TransactionContract
 * methods.
 */
package com.allatra.digipay.ui.amtrust;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.allatra.digipay.R;
import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.common.PaymentFormFragment;
import com.allatra.digipay.ui.common.PaymentReviewFragment;
import com.allatra.digipay.ui.common.PaymentSubFormFragment;
import com.allatra.digipay.ui.common.TransactionContract;
import com.allatra.digipay.ui.steppedpaymentform.SteppedPaymentFormFragment;

public class AmtrustTransactionActivity extends BaseActivity implements TransactionContract {

    /**
     * The id extra arrives as a string and is parsed to an int, so it must be a decimal number or
     * parseInt throws; the name extra becomes the title.
     */
    protected void showProductFromIntent() {
        Bundle extras = getIntent().getExtras();
        String name = extras.getString("name");

        toProductFragment(Integer.parseInt(extras.getString("id")));

        getSupportActionBar().setTitle(name);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // After recreation the fragment manager restores the fragments itself, so only the title
        // is set again and the restored screen is kept.
        if (savedInstanceState == null) {
            showProductFromIntent();
        } else {
            getSupportActionBar().setTitle(getIntent().getExtras().getString("name"));
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void toReviewMicroinsuranceForm(TransactionItem transactionItem) {

    }

    @Override
    public void toPaymentForm(String id) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, AmtrustPaymentFormFragment.newInstance(id))
                .addToBackStack(PaymentFormFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void toPaymentSubForm(TransactionItem transactionItem) {
        transactionItem.getParentProduct().getId();

        // Products without the convenience option skip the sub-form and go straight to review.
        if(!transactionItem.getParentProduct().isConvenience_enabled()) {
            this.toReviewFragment(transactionItem);
        }
        else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, PaymentSubFormFragment.newInstance(transactionItem))
                    .addToBackStack(PaymentSubFormFragment.class.getCanonicalName())
                    .commit();
        }
    }

    @Override
    public void toReviewFragment(TransactionItem transactionItem) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, AmTrustPaymentReviewFragment.newInstance(transactionItem))
                .addToBackStack(PaymentReviewFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void toProductList(GroupedProduct product) {}

    @Override
    public void toProductFragment(long parentId) {
        // This step is not added to the back stack, so the list is the bottom of the flow and Back
        // from it leaves the activity.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, AmtrustProductListFragment.newInstance(parentId))
                .commit();
    }

    @Override
    public void toProductSubForm(long parentId) {}

    @Override
    public void toSteppedPaymentForm(String id) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, SteppedPaymentFormFragment.newInstance(id))
                .addToBackStack(PaymentFormFragment.class.getCanonicalName())
                .commit();
    }
}
