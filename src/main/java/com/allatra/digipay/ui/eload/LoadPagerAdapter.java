/*
 * Feeds a view pager with five tabs of eload products, one LoadProductFragment per product group.
 * All fragments are built up front in the constructor and kept in a Vector, so getItem returns the
 * same instance for a position every time it is asked.
 */
package com.allatra.digipay.ui.eload;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Vector;

import net.brineren.api.models.response.ParentProduct;

public class LoadPagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles are looked up by position and must stay in the same order as the fragments added in
     * the constructor.
     */
    String[] pageTitles = {"Load", "Combo", "Call", "Texts", "Surf"};
    private Vector<Fragment> fragments = new Vector<>();

    List<ParentProduct> callProducts;
    List<ParentProduct> textProducts;
    List<ParentProduct> surfProducts;
    List<ParentProduct> comboProducts;
    List<ParentProduct> loadProducts;

    public LoadPagerAdapter(
            FragmentManager fragmentManager,
            List<ParentProduct> callProducts,
            List<ParentProduct> textProducts,
            List<ParentProduct> surfProducts,
            List<ParentProduct> comboProducts,
            List<ParentProduct> loadProducts
    ) {
        super(fragmentManager);

        this.callProducts = callProducts;
        this.textProducts = textProducts;
        this.surfProducts = surfProducts;
        this.comboProducts = comboProducts;
        this.loadProducts = loadProducts;

        // The tab order is load, combo, call, texts, surf, which differs from the constructor's
        // parameter order. Each list is copied into its fragment's arguments.
        fragments.add(LoadProductFragment.newInstance(loadProducts));
        fragments.add(LoadProductFragment.newInstance(comboProducts));
        fragments.add(LoadProductFragment.newInstance(callProducts));
        fragments.add(LoadProductFragment.newInstance(textProducts));
        fragments.add(LoadProductFragment.newInstance(surfProducts));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position above four throws ArrayIndexOutOfBoundsException.
        return pageTitles[position];
    }
}
