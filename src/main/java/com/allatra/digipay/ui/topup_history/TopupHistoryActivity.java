/*
 * Shows the signed-in user's balance and a list of their top-up requests, and opens TopUpActivity
 * to add credits. onCreate wires up the views and asks TopupHistoryPresenter for the list and the
 * user; the presenter answers through the TopupHistoryView methods. The same two requests run
 * again on each swipe to refresh. The refresh spinner is turned off only when the list arrives or
 * an error is shown.
 */
package com.allatra.digipay.ui.topup_history;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.allatra.digipay.EndlessRecyclerLinearLayoutManager;
import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseMvpActivity;
import com.allatra.digipay.ui.top_up.activity.TopUpActivity;

import java.util.List;

import net.brineren.api.models.response.TopUpResponse;
import net.brineren.api.models.response.User;

public class TopupHistoryActivity extends BaseMvpActivity<TopupHistoryView, TopupHistoryPresenter>
        implements TopupHistoryView {

    @BindView(R.id.topup_history_rv)
    protected RecyclerView topup_history_rv;

    @BindView(R.id.add_credits_ib)
    protected ImageButton add_credits;

    @BindView(R.id.balance_tv)
    protected TextView balance;

    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    private TopupListAdapter topupListAdapter;
    private EndlessRecyclerLinearLayoutManager endlessRecyclerLinearLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_history);
        endlessRecyclerLinearLayoutManager = new EndlessRecyclerLinearLayoutManager(this);
        topup_history_rv.setLayoutManager(endlessRecyclerLinearLayoutManager);
        // The adapter keeps this activity as its Context and uses it to read status colours.
        topupListAdapter = new TopupListAdapter(this);
        topup_history_rv.setAdapter(topupListAdapter);
        add_credits.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), TopUpActivity.class));
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            getPresenter().getTopupList();
            getPresenter().getUser();
        });
        // Turns on the spinner for the first load by hand, because setRefreshing(true) called from
        // code does not fire the refresh listener; the two presenter calls below do the actual
        // loading.
        swipeRefreshLayout.setRefreshing(true);
        getPresenter().getTopupList();
        getPresenter().getUser();

    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setTitle(R.string.top_up);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @NonNull
    @Override
    public TopupHistoryPresenter createPresenter() {
        // Gets the presenter from the application's dependency component instead of constructing
        // it here.
        return getPanaloApplication().getPanaloComponent().getTopupHistoryPresenter();
    }

    @Override
    public void showError(String message) {
        // Stops the spinner so that a failed load does not leave it running.
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTopupList(List<TopUpResponse> topupList) {
        // The entries already have their display strings, filled in by the presenter, before they
        // reach the adapter.
        topupListAdapter.setItems(topupList);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getUserInfo(User user) {
        // Leaves the spinner alone, so a refresh ends with the list or an error, not with the user
        // data.
        balance.setText(user.getBalance());
    }
}
