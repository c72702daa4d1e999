/*
 * Hosts a tabbed ViewPager of sales screens. The fragment's arguments can scope those screens to a
 * branch or to an agent. onViewCreated reads the optional branch_id and agent_id, passes them to
 * SalesDataFragmentAdapter, and links the tabs to the pager. When the fragment becomes visible
 * again, the current tab is told to reload. Revenue and wallet-ledger screens replace
 * fragment_container in the child fragment manager.
 */
package com.allatra.digipay.ui.sales_data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.sales_data.revenue.RevenueFragment;
import com.allatra.digipay.ui.sales_data.wallet_ledger.WalletLedgerFragment;
import com.google.android.material.tabs.TabLayout;

public class SalesFragment extends Fragment {

    @BindView(R.id.salesDataTab)
    protected TabLayout salesDataTab;

    @BindView(R.id.salesDataVp)
    protected ViewPager salesVp;

    private SalesDataFragmentAdapter salesDataFragmentAdapter;

    public static SalesFragment newInstance() {
        return new SalesFragment();
    }

    /**
     * Only one of branch_id or agent_id is set per factory, so the other stays null in
     * onViewCreated.
     */
    public static SalesFragment newInstance(String name, String branchId) {
        Bundle bundle = new Bundle();
        SalesFragment salesDataFragment = new SalesFragment();
        bundle.putString("name", name);
        bundle.putString("branch_id", branchId);
        salesDataFragment.setArguments(bundle);
        return salesDataFragment;
    }

    public static SalesFragment newAgentSalesInstance(String name, String agentId) {
        Bundle bundle = new Bundle();
        SalesFragment salesDataFragment = new SalesFragment();
        bundle.putString("name", name);
        bundle.putString("agent_id", agentId);
        salesDataFragment.setArguments(bundle);
        return salesDataFragment;
    }

    /**
     * addToBackStack lets the back button return from the report to the tabs.
     */
    public void getToRevenueReport() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, RevenueFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    public void goToWalletLedger() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, WalletLedgerFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, both ids stay null and the adapter gets an unscoped view.
        Bundle bundle = getArguments();
        String branchId = null;
        String agentId = null;
        if (bundle != null) {
            bundle.getString("name", null);
            branchId = bundle.getString("branch_id", null);
            agentId = bundle.getString("agent_id", null);
        }
        salesDataFragmentAdapter = new SalesDataFragmentAdapter(getChildFragmentManager(),
                agentId, branchId);

        salesVp.setAdapter(salesDataFragmentAdapter);
        salesDataTab.setupWithViewPager(salesVp);
    }

    /**
     * The adapter exists only after onViewCreated, so visibility changes before the view is built
     * do not reload anything.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        if (isVisibleToUser) {
            if (salesDataFragmentAdapter != null) {
                if (salesDataFragmentAdapter != null) {
                    SalesTabFragment salesTabFragment = salesDataFragmentAdapter.getItem(salesVp.getCurrentItem());
                    salesTabFragment.reloadData();
                }
            }
        }
    }
}
