/*
 * Shows wallet ledger entries as RecyclerView rows. onCreateViewHolder inflates item_wallet_ledger
 * and wraps it in a WalletLedgerVH, whose constructor has ButterKnife fill its five TextViews.
 * onBindViewHolder then copies one PlutusAmount's balance, description, date and amount into them,
 * taking the item from BaseRecyclerAdapter through getItem.
 */
package com.allatra.digipay.ui.sales_data.wallet_ledger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;
import com.allatra.digipay.util.StringExtKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import net.brineren.api.models.response.PlutusAmount;

public class WalletLedgerAdapter extends BaseRecyclerAdapter<PlutusAmount, WalletLedgerAdapter.WalletLedgerVH> {

    private DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);

    @Override
    public void onBindViewHolder(WalletLedgerVH holder, int position) {
        PlutusAmount plutusAmount = getItem(position);

        // Balance, description and date come from the nested entry; the date is whatever text the
        // presenter left in created_at.
        holder.balance.setText(StringExtKt.toFixed(plutusAmount.getEntry().getBalance(), 0));
        holder.description.setText(plutusAmount.getEntry().getDescription());
        holder.date.setText(plutusAmount.getEntry().getCreated_at());


        // The type test ignores case, so "Credit" or "CREDIT" also go to the credit column, and
        // every other type is shown as a debit. The unused column gets "-" so a recycled row keeps
        // no stale amount.
        if (plutusAmount.getAmount_type().equalsIgnoreCase("credit")) {
            holder.credit.setText(StringExtKt.toFixed(plutusAmount.getAmount(), 0));
            holder.debit.setText("-");
        } else {
            holder.debit.setText(StringExtKt.toFixed(plutusAmount.getAmount(), 0));
            holder.credit.setText("-");
        }
    }

    @Override
    public WalletLedgerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new WalletLedgerVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_ledger, parent, false));
    }

    static class WalletLedgerVH extends RecyclerView.ViewHolder {
        @BindView(R.id.date_tv)
        protected TextView date;
        @BindView(R.id.desc_tv)
        protected TextView description;
        @BindView(R.id.debit_tv)
        protected TextView debit;
        @BindView(R.id.credit_tv)
        protected TextView credit;
        @BindView(R.id.balance_tv)
        protected TextView balance;

        public WalletLedgerVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
