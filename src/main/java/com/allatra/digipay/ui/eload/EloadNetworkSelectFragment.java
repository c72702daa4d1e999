/*
 * Shows e-load network categories in a two-column grid and passes the chosen categories' ids to
 * EloadTransactionActivity.selectNumber. initialize builds the adapter, subscribes to its
 * selection stream, then asks the presenter for data: init(false) on start and init(true) on swipe
 * refresh. The presenter answers through displayProducts, which sorts categories into fixed
 * carrier groups, or through processError. Both stop the refresh spinner. closeActivity finishes
 * the host when the presenter receives no usable data.
 */
package com.allatra.digipay.ui.eload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.ui.common.GroupedCategoryRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.brineren.api.models.response.ProductCategory;

/**
 * Choose the network to buy load for
 */

public class EloadNetworkSelectFragment extends BaseFragment<EloadNetworkSelectView, EloadNetworkSelectPresenter>
        implements EloadNetworkSelectView {

    @BindView(R.id.choose_network_label)
    protected TextView chooseNetworkLabelTv;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initialize before the presenter is asked for data, because displayProducts writes
     * to it.
     */
    protected GroupedCategoryRecyclerAdapter categoryAdapter;

    public static EloadNetworkSelectFragment newInstance() {
        EloadNetworkSelectFragment fragment = new EloadNetworkSelectFragment();
        return fragment;
    }

    @Override
    public void closeActivity() {
        getActivity().finish();
    }


    @Override
    public void displayProducts(List<ProductCategory> list) {
        // One bucket per carrier group; a category's slug decides which bucket it joins.
        List<ProductCategory> smartList = new ArrayList<>(),
                tmGlobeList = new ArrayList<>(),
                ditoList = new ArrayList<>(),
                smartBroPldtList = new ArrayList<>(),
                abscbnList = new ArrayList<>(),
                redList = new ArrayList<>(),
                cherryList = new ArrayList<>();

        List<List<ProductCategory>> groups = new ArrayList<>();

        for(ProductCategory category: list) {
            // Slugs not listed fall through the switch and are dropped, so they never appear. A
            // null slug would throw NullPointerException, since a String switch calls hashCode on
            // it.
            switch(category.getSlug()) {
                case "smart":
                case "sun":
                case "tnt":
                    smartList.add(category);
                    break;
                case "globe":
                case "tm":
                    tmGlobeList.add(category);
                    break;
                case "dito":
                    ditoList.add(category);
                    break;
                case "smart-bro":
                case "pldt":
                    smartBroPldtList.add(category);
                    break;
                case "abscbn":
                    abscbnList.add(category);
                    break;
                case "red":
                    redList.add(category);
                    break;
                case "cherry-mobile":
                    cherryList.add(category);
                    break;
            }
        }

        // The order of the add calls fixes the on-screen order. The first, second and fourth
        // groups are added even when empty; the rest only when they have a member. For example,
        // slugs "sun" and "pldt" give [[sun], [], [pldt]].
        groups.add(smartList);
        groups.add(tmGlobeList);

        if(!ditoList.isEmpty()) {
            groups.add(ditoList);
        }

        groups.add(smartBroPldtList);

        if(!abscbnList.isEmpty()) {
            groups.add(abscbnList);
        }

        if(!redList.isEmpty()) {
            groups.add(redList);
        }

        if(!cherryList.isEmpty()) {
            groups.add(cherryList);
        }

        categoryAdapter.setItems(groups);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initialize() {
        // The adapter's selection stream emits the list of categories picked.
        categoryAdapter = new GroupedCategoryRecyclerAdapter(null);
        categoryAdapter.getCategoryPublishSubject().subscribe(selected -> {
            // Ids are parsed in selection order into an array sized to the selection.
            // Long.parseLong throws NumberFormatException on a non-numeric id.
            long arr[] = new long[selected.size()];
            int ctr = 0;
            for(ProductCategory category: selected) {
                arr[ctr++] = Long.parseLong(category.getId());
            }
            ((EloadTransactionActivity) getActivity()).selectNumber(arr);
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(categoryAdapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getPresenter().init(true);
        });
        // The spinner is turned on before init(false) so it shows while loading. displayProducts
        // or processError turns it off.
        swipeRefreshLayout.setRefreshing(true);
        getPresenter().init(false);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_eload_network_select, container, false);
    }


    @Override
    public void processError(Throwable t) {
        // The error is turned into readable text by HttpErrorUtils and shown briefly as a toast.
        String errorMessage = HttpErrorUtils.getError(getActivity(), t);
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public EloadNetworkSelectPresenter createPresenter() {
        return getBaseActivity().getPanaloApplication().getPanaloComponent().plus(new TransactionModule("e-load")).getEloadNetworkSelectPresenter();
    }
}
