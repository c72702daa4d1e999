/*
 * Screen that lists the wallet ledger between a header and a footer of totals, with
 * pull-to-refresh. initialize chains three pieces into one adapter through RvJoiner and asks the
 * presenter for data. The presenter answers with setData or processError on the main thread, and
 * both stop the refresh spinner. setData fills the row adapter and writes the totals into footer
 * views captured when the footer was bound.
 */
package com.allatra.digipay.ui.sales_data.wallet_ledger;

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
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.ui.sales_data.SalesTabFragment;
import com.allatra.digipay.util.StringExtKt;

import net.brineren.api.models.response.Ledger;

import su.j2e.rvjoiner.JoinableAdapter;
import su.j2e.rvjoiner.JoinableLayout;
import su.j2e.rvjoiner.RvJoiner;

public class WalletLedgerFragment extends SalesTabFragment<WalletLedgerView, WalletLedgerPresenter> implements WalletLedgerView {

    /**
     * These three footer views are assigned only inside the footer's bind callback in initialize,
     * not through ButterKnife.
     */
    private TextView endingBalance;
    private TextView totalCredit;
    private TextView totalDebit;
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    private RvJoiner rvJoiner;
    private WalletLedgerAdapter walletLedgerAdapter;

    public static WalletLedgerFragment newInstance() {
        Bundle args = new Bundle();

        WalletLedgerFragment f = new WalletLedgerFragment();
        f.setArguments(args);

        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refresh_recycler, container, false);
    }

    @Override
    public void initialize() {
        // Pieces are shown in the order they are added: the header layout, then one row per ledger
        // amount, then the footer.
        rvJoiner = new RvJoiner();
        rvJoiner.add(new JoinableLayout(R.layout.item_wallet_ledger_header, (view, vg) -> {
            //empty
        }));

        walletLedgerAdapter = new WalletLedgerAdapter();
        rvJoiner.add(new JoinableAdapter(walletLedgerAdapter));

        rvJoiner.add(new JoinableLayout(R.layout.item_wallet_ledger_footer, (view, vg) -> {
            totalCredit = (TextView) view.findViewById(R.id.total_credit_tv);
            totalDebit = (TextView) view.findViewById(R.id.total_debit_tv);
            endingBalance = (TextView) view.findViewById(R.id.ending_balance_tv);
        }));

        // The RecyclerView gets the joined adapter, not walletLedgerAdapter directly, so the
        // header and footer scroll with the rows.
        recyclerView.setAdapter(rvJoiner.getAdapter());

        presenter.getData();
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.getData());
    }

    @Override
    public void processError(Throwable e) {
        swipeRefreshLayout.setRefreshing(false);
        HttpErrorUtils.getError(getActivity(), e);
    }

    @Override
    public void reloadData() {
        // Does nothing while no presenter is set.
        if (presenter != null) {
            presenter.getData();
        }
    }

    @Override
    public void setData(Ledger ledger) {
        swipeRefreshLayout.setRefreshing(false);
        // A null amounts list keeps the rows from the previous load, and null totals likewise
        // leave the old footer text in place.
        if (ledger.getAmounts() != null) {
            walletLedgerAdapter.setItems(ledger.getAmounts());
        }

        if (ledger.getTotal_credit_amount() != null) {
            totalCredit.setText(StringExtKt.toFixed(ledger.getTotal_credit_amount(), 0));
        }

        if (ledger.getTotal_debit_amount() != null) {
            totalDebit.setText(StringExtKt.toFixed(ledger.getTotal_debit_amount(), 0));
        }

        // The ending balance is the running balance of the last row: with three amounts it reads
        // the entry balance at index 2.
        if (ledger.getAmounts().size() != 0) {
            endingBalance.setText(StringExtKt.toFixed(ledger.getAmounts().get(ledger.getAmounts().size()-1).getEntry().getBalance(), 0));
        }
    }

    @Override
    public WalletLedgerPresenter createPresenter() {
        // The presenter comes from the application's dependency component rather than being built
        // here.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().getWalletLedgerPresenter();
    }
}
