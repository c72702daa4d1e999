/*
 * Shows the chosen number and up to three network icons, then pages the load products by SIM type
 * in tabs. newInstance puts the phone number and category ids into the arguments. createPresenter
 * builds a TransactionModule from those ids, and initialize passes the number to the presenter.
 * The presenter calls back displayCategories and showProducts.
 */
package com.allatra.digipay.ui.eload;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.ui.common.TransactionIconUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import net.brineren.api.models.response.ParentProduct;
import net.brineren.api.models.response.ProductCategory;

public class EloadSelectFragment extends BaseFragment<EloadSelectView, EloadSelectPresenter> implements EloadSelectView {

    @BindView(R.id.phoneNumTv)
    protected TextView phoneNumTv;

    @BindView(R.id.networkIcon)
    protected ImageView networkIcon;

    @BindView(R.id.networkIcon2)
    protected ImageView networkIcon2;

    @BindView(R.id.networkIcon3)
    protected ImageView networkIcon3;

    @BindView(R.id.loadSelectVp)
    protected ViewPager viewPager;

    @BindView(R.id.loadTypeTab)
    protected TabLayout loadTypeTabLayout;


    /**
     * The keys "product" and "phone_number" are read back in createPresenter, initialize and
     * displayCategories, so the fragment must be created through this method.
     */
    public static EloadSelectFragment newInstance(String phoneNumber, long[] products) {
        Bundle bundle = new Bundle();
        bundle.putLongArray("product", products);
        bundle.putString("phone_number", phoneNumber);
        EloadSelectFragment fragment = new EloadSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void displayCategories(List<ProductCategory> list) {
        // A null list leaves the icons, number and title untouched.
        if (list != null) {

            // Only the first three categories get an icon; the second and third icons are made
            // visible only when needed. With a list of 4, indexes 0 to 2 get icons and index 3 is
            // ignored. With 2, the third icon keeps its layout visibility.
            for (int i = 0; i < list.size(); i++) {

                String categorySlug = list.get(i).getSlug();

                if (i == 0) {
                    networkIcon.setImageResource(TransactionIconUtil.getIconBySlug(categorySlug));
                } else if (i == 1) {
                    networkIcon2.setVisibility(View.VISIBLE);
                    networkIcon2.setImageResource(TransactionIconUtil.getIconBySlug(categorySlug));
                } else if (i == 2) {
                    networkIcon3.setVisibility(View.VISIBLE);
                    networkIcon3.setImageResource(TransactionIconUtil.getIconBySlug(categorySlug));
                }

            }
            phoneNumTv.setText(getArguments().getString("phone_number"));

            getBaseActivity().getSupportActionBar().setTitle(getString(R.string.electronic_load));
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void initialize() {
        // Falls back to an empty string when the argument is missing.
        String phoneNumber = getArguments().getString("phone_number", "");
        presenter.init(phoneNumber);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eload_select, container, false);
    }

    @Override
    public void showProducts(List<ParentProduct> featurePhone, List<ParentProduct> simCardPrepaid, List<ParentProduct> simCard, List<ParentProduct> simCardPostpaid, List<ParentProduct> eSimCard) {
        // LoadPagerAdapter receives the lists in a different order from this method's parameters:
        // simCard, simCardPostpaid, eSimCard, simCardPrepaid, featurePhone. Keep that order when
        // editing either side.
        viewPager.setAdapter(new LoadPagerAdapter(getChildFragmentManager(), simCard, simCardPostpaid, eSimCard, simCardPrepaid, featurePhone));
        // Tabs are built from the pager's adapter, which is set just above.
        loadTypeTabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public EloadSelectPresenter createPresenter() {
        // Needs the "product" ids set by newInstance, since the TransactionModule is built from
        // them.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().plus(new TransactionModule(getArguments().getLongArray("product"))).getEloadSelectPresenter();
    }
}
