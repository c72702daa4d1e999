/*
 * Supplies the four pages of the sales screen to a ViewPager. All four fragments are created once
 * in the constructor, and the first three receive the agent and branch ids. Titles are looked up
 * by the same position, so the titles array and the fragment list must stay in the same order and
 * length.
 */
package com.allatra.digipay.ui.sales_data;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allatra.digipay.ui.sales_data.distribution.DistributionFragment;
import com.allatra.digipay.ui.sales_data.statistics.StatisticsFragment;
import com.allatra.digipay.ui.sales_data.wallet_ledger.WalletLedgerFragment;

import java.util.Vector;

public class SalesDataFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The list is filled only in the constructor, so getCount is always 4.
     */
    private Vector<Fragment> fragments = new Vector<>(4);
    private String[] titles = new String[] {
            "Sales Data",
            "Distribution",
            "Statistics",
            "Wallet Ledger"
    };

    public SalesDataFragmentAdapter(FragmentManager fm, String agentId, String branchId) {
        super(fm);
        fragments.add(SalesDataFragment.newInstance(agentId, branchId));
        fragments.add(DistributionFragment.newInstance(agentId, branchId));
        fragments.add(StatisticsFragment.newInstance(agentId, branchId));
        fragments.add(WalletLedgerFragment.newInstance());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Each stored fragment must extend SalesTabFragment, or this cast throws ClassCastException.
     */
    @Override
    public SalesTabFragment getItem(int position) {
        return (SalesTabFragment) fragments.get(position);
    }
}
