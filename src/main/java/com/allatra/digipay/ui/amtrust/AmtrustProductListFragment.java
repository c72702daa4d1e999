/*
 * Shows the product list in its own layout and orders the products by credits before the base
 * class displays them. Two factory methods put an id, and optionally a slug, into the arguments;
 * the third passes a GroupedProduct directly.
 */
package com.allatra.digipay.ui.amtrust;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.allatra.digipay.R;
import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.ui.common.ProductListFragment;

import java.util.Collections;
import java.util.List;

import net.brineren.api.models.response.ParentProduct;

public class AmtrustProductListFragment extends ProductListFragment {

    public static AmtrustProductListFragment newInstance(long id) {

        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        AmtrustProductListFragment fragment = new AmtrustProductListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AmtrustProductListFragment newInstance(long id, String name) {

        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("slug", name);
        AmtrustProductListFragment fragment = new AmtrustProductListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This overload stores the grouped product on the fragment and sets no arguments bundle.
     */
    public static AmtrustProductListFragment newInstance(GroupedProduct groupedProduct) {
        AmtrustProductListFragment fragment = new AmtrustProductListFragment();
        fragment.setGroupedProduct(groupedProduct);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_amtrust_products, container, false);
    }

    @Override
    public void displayProducts(List<ParentProduct> products) {

        // Sorted by credits, ascending; where either credit value is empty or not numeric the pair
        // compares as equal.
        Collections.sort(products, (p1, p2) -> {

            String desc1 = p1.getCredits();
            String desc2 = p2.getCredits();

            if (!desc1.equals("") && !desc2.equals("")) {
                try {
                    return Double.compare(Double.parseDouble(desc1), Double.parseDouble(desc2));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
            return 0;
        });
        super.displayProducts(products);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base view setup runs first, then initialize, which here only delegates to the base
        // class.
        initialize();
    }



    @Override
    public void initialize() {
        super.initialize();
    }
}
