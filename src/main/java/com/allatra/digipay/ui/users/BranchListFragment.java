/*
 * Shows the branch list and handles the buttons on each row. The presenter drives the screen:
 * initialize asks for initial data, initAdapter receives the branches, setRefreshStatus toggles
 * the spinner, and loadSuccess reports a top-up. The top-up button opens a dialog whose amounts go
 * to presenter.loadBranch. The agents button asks the host activity to open that branch's agent
 * list, and the sales data button starts SalesDataActivity for the branch. Row clicks are ignored
 * while a refresh is running.
 */
package com.allatra.digipay.ui.users;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.sales_data.SalesDataActivity;
import com.allatra.digipay.ui.users.branch.BranchListAdapter;
import com.allatra.digipay.ui.users.branch.BranchListPresenter;

import java.util.List;

import net.brineren.api.models.response.Branch;

public class BranchListFragment extends BaseUsersFragment<UserListView<Void, Branch>,
        BranchListPresenter> implements UserListView<Void, Branch> {

    private BranchListAdapter userListAdapter;
    /**
     * Bound to the main looper, so setRefreshStatus can be called from any thread and still touch
     * the view on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public BranchListFragment() {
    }

    public static BranchListFragment newInstance() {
        Bundle bundle = new Bundle();
        BranchListFragment fragment = new BranchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The amount is required and the convenience fee is optional. For example, amount " 100 " with
     * an empty fee calls loadBranch(100.0, 0, branch).
     */
    private void showTopup(Branch branch) {
        View view = getLayoutInflater().inflate(R.layout.layout_top_up, null);
        EditText amountEt = (EditText) view.findViewById(R.id.amountEt);
        EditText convenienceFeeEt = (EditText) view.findViewById(R.id.convenienceFeeEt);
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.add_credits) + " " + branch.getName())
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // An empty or whitespace-only amount closes the dialog without calling the
                    // presenter.
                    if (amountEt.getText().toString().trim().length() > 0) {
                        presenter.loadBranch(Double.parseDouble(amountEt.getText().toString().trim()),
                                TextUtils.isEmpty(convenienceFeeEt.getText().toString().trim()) ? 0 :
                                        Double.parseDouble(convenienceFeeEt.getText().toString().trim()), branch);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setView(view).show();

    }

    @SuppressLint("CheckResult")
    @Override
    public void initAdapter(List<Branch> items) {
        userListAdapter = new BranchListAdapter(items);
        recyclerView.setAdapter(userListAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Each event pairs the clicked view (first) with the branch on its row (second).
        userListAdapter.getOnViewClick().subscribe(v -> {
            if (!swipeRefreshLayout.isRefreshing()) {
                switch (v.first.getId()) {
                    case R.id.topUpBtn:
                        showTopup(v.second);
                        break;
                    case R.id.agentsBtn:
                        ((UserListContract) getBaseActivity()).openBranchDetails(v.second, false);
                        break;
                    case R.id.salesDataBtn:
                        Intent intent = new Intent(getContext(), SalesDataActivity.class);
                        intent.putExtra("name", v.second.getName());
                        intent.putExtra("branch_id", v.second.getId());
                        startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initialize() {
        getBaseActivity().getSupportActionBar().setTitle(R.string.sub_agents);
        presenter.getInitialData();
    }

    @Override
    public void loadSuccess(double finalBalance) {
        showToast("Top Up Success");
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh fetches the branches again through the presenter.
        this.presenter.getBranches();
    }

    @Override
    public void setRefreshStatus(boolean status) {
        handler.post(() -> {
            // The posted task runs later, and by then unbind may have nulled the field, so it is
            // checked here.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(status);
            }
        });
    }

    @NonNull
    @Override
    public BranchListPresenter createPresenter() {
        // The presenter comes from the application's component.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().getBranchListPresenter();
    }

    /**
     * The branch list has no active switch, user detail or feature display, so these three
     * callbacks do nothing.
     */
    @Override
    public void setActiveStatus(boolean isActive) {

    }

    @Override
    public void displayUserDetail(Void result) {

    }

    @Override
    public void displayFeature(String feature) {

    }
}
