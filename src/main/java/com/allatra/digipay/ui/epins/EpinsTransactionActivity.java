/*
 * Moves between the e-pins screens: grouped products, product list, payment form and review. Each
 * method replaces fragment_container and adds the step to the back stack, so Back returns to the
 * previous screen.
 */
package com.allatra.digipay.ui.epins;

import com.allatra.digipay.R;
import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.TransactionActivity;
import com.allatra.digipay.ui.common.ProductListFragment;

import net.brineren.api.models.response.ParentProduct;

public class EpinsTransactionActivity extends TransactionActivity {

    @Override
    public void toPaymentForm(String id) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, EpinsPaymentFormFragment
                .newInstance(id))
                .addToBackStack(EpinsPaymentFormFragment.class.getCanonicalName()).commit();
    }

    @Override
    public void toProductFragment(long id) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, GroupedProductListFragment.newInstance(id)).addToBackStack(GroupedProductListFragment
                .class.getCanonicalName()).commit();
    }

    /**
     * A group with more than one product opens ProductListFragment. A group with one product skips
     * that list and goes straight to the payment form.
     */
    @Override
    public void toProductList(GroupedProduct groupedProduct) {
        if (groupedProduct.getProductList().size() > 1) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ProductListFragment.newInstance(groupedProduct))
                    .addToBackStack(GroupedProductListFragment.class.getCanonicalName()).commit();
        } else {
            // The list elements are cast to ParentProduct to reach the id that toPaymentForm
            // needs.
            toPaymentForm(((ParentProduct) groupedProduct.getProductList().get(0)).getId());
        }
    }

    @Override
    public void toReviewFragment(TransactionItem transactionItem) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, EpinsPaymentReviewFragment.newInstance
                (transactionItem))
                .addToBackStack(EpinsPaymentReviewFragment.class.getCanonicalName()).commit();
    }
}
