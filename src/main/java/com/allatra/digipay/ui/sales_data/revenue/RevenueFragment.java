/*
 * Screen that shows the revenue report as one pull-to-refresh list: a header with the total, one
 * row per revenue category, a transaction header, then one row per transaction. initialize joins
 * the four sections into a single adapter, asks the presenter for the report, and asks again on
 * every swipe. The presenter answers through updateRevenueReport, which fills both adapters and
 * the header text, or through processError. Both callbacks first stop the refresh spinner.
 */
package com.allatra.digipay.ui.sales_data.revenue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.HttpErrorUtils;

import net.brineren.api.models.response.RevenueReport;

import su.j2e.rvjoiner.JoinableAdapter;
import su.j2e.rvjoiner.JoinableLayout;
import su.j2e.rvjoiner.RvJoiner;

public class RevenueFragment extends BaseFragment<RevenueView, RevenuePresenter> implements RevenueView {

    public static RevenueFragment newInstance() {
        Bundle args = new Bundle();
        RevenueFragment fragment = new RevenueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    private TextView totalRevenue;
    private RvJoiner rvJoiner;
    private RevenueAdapter revenueAdapter;
    private TransactionAdapter transactionAdapter;

    @Override
    public RevenuePresenter createPresenter() {
        // The presenter comes from the application's component rather than being built here, so
        // its ApiService is supplied by injection.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().getRevenuePresenter();
    }

    @Override
    public void initialize() {
        rvJoiner = new RvJoiner();
        revenueAdapter = new RevenueAdapter();
        transactionAdapter = new TransactionAdapter();

        // totalRevenue is assigned only inside this callback, so it stays null until the callback
        // has run, and updateRevenueReport writes to it without a null check.
        rvJoiner.add(new JoinableLayout(R.layout.revenue_header, (view, holder) -> {
            totalRevenue = view.findViewById(R.id.total_revenue_tv);
        }));
        // Sections are added in display order: revenue header, revenue rows, transaction header,
        // transaction rows.
        rvJoiner.add(new JoinableAdapter(revenueAdapter));
        rvJoiner.add(new JoinableLayout(R.layout.transaction_header));
        rvJoiner.add(new JoinableAdapter(transactionAdapter));

        recyclerView.setAdapter(rvJoiner.getAdapter());

        // The first load starts here, and later loads come only from the swipe listener below.
        getPresenter().getRevenue();

        swipeRefreshLayout.setOnRefreshListener(() -> getPresenter().getRevenue());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refresh_recycler, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeRefreshLayout.removeAllViews();
    }

    @Override
    public void processError(Throwable throwable) {
        // Stops the spinner for both a swipe and the first load, then shows the message that
        // HttpErrorUtils derives from the throwable.
        swipeRefreshLayout.setRefreshing(false);
        showError(HttpErrorUtils.getError(getActivity(), throwable));
    }

    @Override
    public void updateRevenueReport(RevenueReport revenueReport) {
        swipeRefreshLayout.setRefreshing(false);

        revenueAdapter.setItems(revenueReport.getRevenue_reports());
        transactionAdapter.setItems(revenueReport.getTransactions());

        // Example: a total revenue of 1500 gives the header text "Daily Revenue Report - Total
        // Revenue: 1500".
        totalRevenue.setText("Daily Revenue Report - Total Revenue: " + revenueReport.getTotal_revenue());
    }
}
