/*
 * Keeps parallel lists of fragments and their menu items for the main pager. Position i selects
 * fragmentList[i] as the page and menuList[i] for its title and its custom tab view. addFrag is
 * the only mutator and appends to both lists together, so they always have the same length.
 */
package com.allatra.digipay.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allatra.digipay.R;
import com.allatra.digipay.common.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragmentList = new ArrayList<>();
	private final List<MenuItem> menuList = new ArrayList<>();
	private Context context;

	public MainPagerAdapter(final Context ctx, final FragmentManager fm) {
		super(fm);
		context = ctx;
	}

	/**
	 * Add all fragments before the adapter is set on the ViewPager; otherwise the pager may hold a
	 * stale count.
	 */
	public void addFrag(final Fragment fragment, final MenuItem navigationItem) {
		fragmentList.add(fragment);
		menuList.add(navigationItem);
	}

	public int getCount() {
		return fragmentList.size();
	}

	/**
	 * Returns the stored instance; FragmentPagerAdapter calls this only when the FragmentManager
	 * holds no fragment for the position yet.
	 */
	public Fragment getItem(final int position) {
		return fragmentList.get(position);
	}

	@Override
	public CharSequence getPageTitle(final int position) {
		return menuList.get(position).getTitle();
	}

	@SuppressLint("InflateParams")
	public View getTabView(final int position) {
    // The layout is inflated without a parent, so the root's layout params are dropped; that is
    // the reason for the InflateParams suppression.
    View v = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
    TextView tv = (TextView) v.findViewById(R.id.description_tv);
    tv.setText(menuList.get(position).getTitle());
    ImageView img = (ImageView) v.findViewById(R.id.icon_iv);
    img.setImageResource(menuList.get(position).getImage());
    return v;
	}
}
