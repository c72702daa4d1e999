/*
 * Shows the agents of one branch, or the signed-in user's own agents, with swipe-to-refresh, a
 * sales-data screen per agent and a dialog for adding credit. The presenter is built from the
 * fragment arguments "id" and "own", and initialize asks it for cached or fetched data. It answers
 * through initAdapter, setRefreshStatus, displayUserDetail and loadSuccess. Each new adapter
 * replaces the old one, and its click stream is subscribed once. When "own" is false, the branch's
 * active switch is shown, and toggling it calls setBranchStatus, whose reply sets the switch
 * again.
 */
package com.allatra.digipay.ui.users.agent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allatra.digipay.R;
import com.allatra.digipay.dagger.module.UserListModule;
import com.allatra.digipay.ui.sales_data.SalesDataActivity;
import com.allatra.digipay.ui.users.BaseUsersFragment;
import com.allatra.digipay.ui.users.UserListView;

import java.util.List;

import net.brineren.api.models.response.Agent;
import net.brineren.api.models.response.Branch;

public class AgentListFragment extends BaseUsersFragment<UserListView<Branch,Agent>,AgentListPresenter> implements UserListView<Branch,Agent> {

    private boolean myUser;
    private AgentListAdapter userListAdapter;
    /**
     * The adapter whose click stream is already subscribed; initialize and initAdapter both call
     * initClickListeners, and comparing against this keeps any one adapter from getting a second
     * subscription.
     */
    private AgentListAdapter subscribedAdapter;
    /**
     * Bound to the main looper so setRefreshStatus can be called from any thread and still touch
     * the view on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void initClickListeners() {
        // Nothing to do before the first adapter exists, or when this adapter was already wired
        // up.
        if (userListAdapter == null || userListAdapter == subscribedAdapter) return;
        subscribedAdapter = userListAdapter;


        userListAdapter.getOnViewClick().
                subscribe(pair -> {
                    // Clicks are dropped while a refresh runs, since saveAgents is about to swap
                    // in a new adapter.
                    if (!swipeRefreshLayout.isRefreshing()) {
                        switch (pair.first.getId()) {
                            case R.id.salesDataBtn:

                                Intent intent = new Intent(getContext(), SalesDataActivity.class);
                                intent.putExtra("name", pair.second.getName());
                                // The agent id travels as a string extra, e.g. id 42 becomes "42".
                                intent.putExtra("agent_id", String.valueOf(pair.second.getId()));
                                startActivity(intent);
                                break;

                            case R.id.topUpBtn:
                                showTopup(pair.second);
                                break;
                        }
                    }
                });

    }

    /**
     * createPresenter reads both arguments: "id" (stored as a boxed Long, read back with getLong)
     * becomes the branch for UserListModule, and "own" picks which agent endpoint the presenter
     * calls.
     */
    public static AgentListFragment newInstance(long branchId, boolean isMyAgents) {


        Bundle args = new Bundle();
        args.putSerializable("id",branchId);
        args.putBoolean("own", isMyAgents);
        AgentListFragment fragment = new AgentListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private void showTopup(Agent agent) {
        View viewInflated = getLayoutInflater().inflate(R.layout.layout_top_up, null);
        final EditText amountEt = viewInflated.findViewById(R.id.amountEt);
        final EditText convenienceFeeEt = viewInflated.findViewById(R.id.convenienceFeeEt);
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.add_credits) + " " + agent.getName())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // A blank amount closes the dialog with no request. A blank fee counts as 0,
                    // so amount "150" and an empty fee call loadAgent(150.0, 0.0, agent). Text
                    // that does not parse as a number ends in showError instead.
                    if (amountEt.getText().toString().trim().length() > 0) {
                        try {
                            getPresenter().loadAgent(Double.parseDouble(amountEt.getText().toString().trim()),
                                    TextUtils.isEmpty(convenienceFeeEt.getText()) ? 0 : Double.parseDouble(convenienceFeeEt.getText().toString())
                                    , agent);
                        } catch (NumberFormatException e) {
                            showError("Error:" + e.getLocalizedMessage());
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setView(viewInflated).show();
    }


    @Override
    public void displayFeature(String userType) {
        switch (userType) {

            case "Branch":
                break;
            case "Merchant":
                break;
        }
    }

    @Override
    public void initAdapter(List<Agent> agentList) {
        // A fresh adapter is built on every load, so its clicks must be subscribed before it is
        // attached.
        userListAdapter = new AgentListAdapter(agentList);
        initClickListeners();
        recyclerView.setAdapter(userListAdapter);
    }

    @Override
    public void initialize() {
        getBaseActivity().getSupportActionBar().setTitle(R.string.agents);
        // May call initAdapter right away, with cached agents or an empty list, before the refresh
        // listener is set.
        getPresenter().getInitialData();
        swipeRefreshLayout.setOnRefreshListener(this);
        // Returns early unless getInitialData already built an adapter that is not yet subscribed.
        initClickListeners();
        myUser = getArguments().getBoolean("own");
    }

    @Override
    public void loadSuccess(double balance) {
        showToast("Top Up Success");

    }

    @Override
    public void onRefresh() {
        getPresenter().getAgents();
    }

    @Override
    public void setActiveStatus(boolean isActive) {
        // Only a merchant looking at one of its branches can disable it.
        if (!getArguments().getBoolean("own")) {
            showActiveSwitch(isActive, onCheckedChangeListener);
        }
    }

    @Override
    public void setRefreshStatus(boolean refreshing) {
        // Posting defers the change to the main thread; the null check covers a layout that is
        // gone by the time the post runs.
        handler.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @NonNull
    @Override
    public AgentListPresenter createPresenter() {
        // The branch id from the arguments goes into UserListModule, which supplies the Branch the
        // presenter is built with.
        AgentListPresenter presenter = getBaseActivity().getPanaloApplication()
                .getPanaloComponent()
                .plus(new UserListModule(getArguments().getLong("id"))).getAgentListPresenter();
        // Has to be set before the first fetch, because getAgentsByBranch branches on this flag.
        presenter.setMyUser(getArguments().getBoolean("own"));
        return presenter;
    }
    /**
     * With no arguments, getLong("id") yields 0 and getBoolean("own") yields false, so the
     * presenter works as if for branch id 0 in branch mode.
     */
    public static AgentListFragment newInstance() {
        Bundle args = new Bundle();
        AgentListFragment fragment = new AgentListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void displayUserDetail(Branch theUser) {
        // A banned branch shows the switch as off.
        setActiveStatus(!theUser.isBanned());
    }

    /**
     * The switch is reset from the branch the server returns, so the shown state follows the
     * server reply.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        getPresenter().setBranchStatus(isChecked).subscribe(branch -> {
           setActiveStatus(!branch.isBanned());

        },throwable -> {
            throwable.printStackTrace();
            showError("Error:"+throwable.getLocalizedMessage());
        });

    };

}
