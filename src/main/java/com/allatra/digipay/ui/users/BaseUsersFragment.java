/*
 * Base fragment for the user-list screens. It inflates one shared layout, holds the list,
 * switcher, result text and swipe-refresh views that the ButterKnife binding fills, and routes the
 * swipe-refresh gesture to the subclass's onRefresh. The listener is attached when each view is
 * created and detached when it is destroyed.
 */
package com.allatra.digipay.ui.users;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public abstract class BaseUsersFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment<V, P> implements
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;
    @BindView(R.id.view_switcher)
    protected ViewSwitcher viewSwitcher;
    @BindView(R.id.result_tv)
    protected TextView resultTv;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    public BaseUsersFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_detail, container, false);
        return view;
    }

    /**
     * Shows the active switch checked as given; toggling it calls the listener.
     */
    protected void showActiveSwitch(boolean isActive, CompoundButton.OnCheckedChangeListener listener) {
        // getView() is non-null only while the fragment has a view, so call this only between
        // onCreateView and onDestroyView.
        CompoundButton activeSwitch = getView().findViewById(R.id.active_switch);
        // Clearing the listener first keeps the setChecked below from reporting the programmatic
        // change to the new or old listener.
        activeSwitch.setOnCheckedChangeListener(null);
        activeSwitch.setChecked(isActive);
        activeSwitch.setVisibility(View.VISIBLE);
        activeSwitch.setOnCheckedChangeListener(listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the listener stops the layout from calling back into this fragment after its
        // view is gone.
        swipeRefreshLayout.setOnRefreshListener(null);
        swipeRefreshLayout.removeAllViews();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the detach in onDestroyView, so each recreated view gets the listener again.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

}
