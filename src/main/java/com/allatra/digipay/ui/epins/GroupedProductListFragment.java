/*
 * Lists grouped products for a category. initialize makes the adapter and forwards a tapped group
 * to the host activity's toProductList, so the activity must implement TransactionContract. It
 * then asks the presenter to load, and the presenter calls back displayProducts and
 * setToolbarTitle. The presenter comes from a Dagger subcomponent built with the "id" argument.
 */
package com.allatra.digipay.ui.epins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.ui.common.TransactionContract;

import java.util.List;

public class GroupedProductListFragment extends BaseFragment<GroupedProductListView, GroupedProductListPresenter> implements GroupedProductListView {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    /**
     * Created in initialize, and displayProducts relies on that having already happened.
     */
    private GroupedProductRecyclerAdapter productRecyclerAdapter;

    public static GroupedProductListFragment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        GroupedProductListFragment fragment = new GroupedProductListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void displayProducts(List<GroupedProduct> groupedProductList) {
        productRecyclerAdapter.setItems(groupedProductList);
    }

    @Override
    public void initialize() {
        productRecyclerAdapter = new GroupedProductRecyclerAdapter();
        // A tap on a row emits its group here. Null emissions are ignored.
        productRecyclerAdapter.getPublishSubject().subscribe(groupedProduct -> {
            if (groupedProduct != null) {
                ((TransactionContract) getActivity()).toProductList(groupedProduct);
            }
        });

        recyclerView.setAdapter(productRecyclerAdapter);
        // Called last, so the adapter exists and is attached when the presenter calls back into
        // displayProducts.
        getPresenter().getProducts();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_products, container, false);
        return rootView;
    }

    @Override
    public void setToolbarTitle(String title) {
        getBaseActivity().getSupportActionBar().setTitle(title);
    }

    @NonNull
    @Override
    public GroupedProductListPresenter createPresenter() {
        // The long id from newInstance builds a TransactionModule, and plus gives a subcomponent
        // from which the presenter is taken.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().plus(new TransactionModule(getArguments().getLong("id")))
                .getGroupedProductListPresenter();
    }
}
