/*
 * Shows sales data as tabs over a ViewPager. The pager's adapter gets the optional agent and
 * branch ids from the starting intent, and the optional name extra becomes the title. Two methods
 * swap a revenue or wallet ledger fragment into the fragment container and add it to the back
 * stack, so Back returns to the earlier screen. A static field holds the instance from onCreate
 * until onDestroy.
 */
package com.allatra.digipay.ui.sales_data;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.ui.sales_data.revenue.RevenueFragment;
import com.allatra.digipay.ui.sales_data.wallet_ledger.WalletLedgerFragment;
import com.google.android.material.tabs.TabLayout;

public class SalesDataActivity extends BaseActivity {

    @BindView(R.id.salesDataTab)
    protected TabLayout salesDataTab;

    @BindView(R.id.salesDataVp)
    protected ViewPager salesVp;
    /**
     * Set in onCreate and cleared in onDestroy, so it holds the most recently created live instance.
     */
    static Context currentActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sales);
        // Binding must follow setContentView so the tab and pager views exist to be found.
        ButterKnife.bind(this);
        currentActivity = this;

        Bundle extras = getIntent().getExtras();
        String name = null;
        String branch_id = null;
        String agentId = null;

        // Without extras all three values stay null; a missing key also gives null through the
        // default argument.
        if (extras != null) {
            name = extras.getString("name", null);
            branch_id = extras.getString("branch_id", null);
            agentId = extras.getString("agent_id", null);
        }

        // The title is replaced only when a name came with the intent.
        if (name != null) {
            getSupportActionBar().setTitle(name);
        }

        SalesDataFragmentAdapter salesDataFragmentAdapter =
                new SalesDataFragmentAdapter(
                        getSupportFragmentManager(), agentId, branch_id);
        this.salesVp.setAdapter(salesDataFragmentAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set first.
        this.salesDataTab.setupWithViewPager(salesVp);
    }

    public void getToRevenueReport() {
        // replace removes whatever fragment sits in the container, and addToBackStack(null) lets
        // Back undo the swap.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, RevenueFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    public void goToWalletLedger(){
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, WalletLedgerFragment.newInstance())
                .addToBackStack(null)
                .commit();    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setTitle(R.string.sales_data);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Clears the field only while it still points to this instance, so destroying an older
        // instance after a newer one was created keeps the newer reference.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }
}
