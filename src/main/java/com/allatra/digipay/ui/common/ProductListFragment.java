/*
 * Shows the products of one product group as a clickable list and opens the payment form for the
 * product that is tapped. createPresenter builds the presenter from a TransactionModule, made
 * either from a GroupedProduct set on the fragment or from the "id" argument. initialize then
 * creates the adapter, wires its click stream to the hosting activity and asks the presenter for
 * products. The presenter answers through displayProducts and setToolbarTitle.
 */
package com.allatra.digipay.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.dagger.module.TransactionModule;

import java.util.List;

import net.brineren.api.models.response.ParentProduct;

public class ProductListFragment extends BaseFragment<ProductListView, ProductListPresenter>
        implements ProductListView {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.choose_product_label)
    protected TextView chooseProductLabelTv;
    /**
     * Created in initialize; displayProducts writes into it, so it must exist before the presenter
     * delivers products.
     */
    private ProductDescriptionRecyclerAdapter productRecyclerAdapter;
    /**
     * Set only by newInstance(GroupedProduct); when non-null it takes precedence over the "id"
     * argument in createPresenter.
     */
    private GroupedProduct groupedProduct;

    /**
     * Keeps the id in the arguments bundle under "id"; createPresenter reads it only when no
     * grouped product was set.
     */
    public static ProductListFragment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);

        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Stores the group in a plain field rather than in the arguments bundle.
     */
    public static ProductListFragment newInstance(GroupedProduct groupedProduct) {
        ProductListFragment fragment = new ProductListFragment();
        fragment.setGroupedProduct(groupedProduct);
        return fragment;
    }

    @Override
    public void displayProducts(List<ParentProduct> products) {
        productRecyclerAdapter.setItems(products);
    }

    public GroupedProduct getGroupedProduct() {
        return groupedProduct;
    }

    @Override
    public void initialize() {
        productRecyclerAdapter = new ProductDescriptionRecyclerAdapter();
        // Each tapped product's id goes to the hosting activity, which must implement
        // TransactionContract or the cast throws.
        productRecyclerAdapter.getPublishSubject()
                .subscribe(parentProduct -> {
                    ((TransactionContract) getActivity()).toPaymentForm(parentProduct.getId());

                });
        recyclerView.setAdapter(productRecyclerAdapter);

        // Called last because the presenter calls displayProducts straight away, which needs the
        // adapter to be set up first.
        getPresenter().getProducts();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_products, container, false);
    }

    public void setGroupedProduct(GroupedProduct groupedProduct) {
        this.groupedProduct = groupedProduct;
    }

    @Override
    public void setToolbarTitle(String title) {
        getBaseActivity().getSupportActionBar().setTitle(title);
    }

    @Override
    public ProductListPresenter createPresenter() {
        GroupedProduct groupedProduct = getGroupedProduct();
        TransactionModule transactionModule;
        // Example: newInstance(group) gives a module built from that group; newInstance(42) leaves
        // the field null, so the module gets the id 42.
        if (groupedProduct != null) {
            transactionModule = new TransactionModule(getGroupedProduct());
        } else {
            transactionModule = new TransactionModule(getArguments().getLong("id"));
        }
        return getBaseActivity().getPanaloApplication()
                .getPanaloComponent()
                .plus(transactionModule)
                .getProductListDescriptionPresenter();
    }
}
