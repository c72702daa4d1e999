/*
 * Shows each Transaction of its item list as one row of eight labelled text lines. The base
 * adapter holds the items, and this class inflates item_transaction for new holders. On bind it
 * copies the date, id, root category name, product name, cost, rebates, convenience fee and
 * revenue into the holder's views, each prefixed with its label.
 */
package com.allatra.digipay.ui.sales_data.revenue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;

import net.brineren.api.models.response.Transaction;
import net.brineren.api.models.response.TransactionProductCategory;

public class TransactionAdapter extends BaseRecyclerAdapter<Transaction, TransactionAdapter.TransactionVH> {
    @Override
    public TransactionVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_transaction, parent, false);
        return new TransactionVH(itemView);
    }

    @Override
    public void onBindViewHolder(TransactionVH holder, int position) {
        Transaction transaction = getItem(position);
        // Walks from provider product to product to product category, so a null at any step throws
        // here. Every transaction must therefore carry all three.
        TransactionProductCategory productCategory = transaction.getProvider_product().getProduct().getProductCategory();
        // The date shown is the yyyy-MM-dd string that RevenuePresenter wrote back into the
        // transaction before the report reached this adapter.
        holder.transactionDate.setText("Date: " + transaction.getCreated_at());
        holder.transactionId.setText("ID: " + transaction.getId());
        // Shows the name of the category's root, not the name of the product category itself.
        holder.category.setText("Category: " + productCategory.getRootCategory().getName());
        holder.product.setText("Product: " + transaction.getProvider_product().getProduct().getName());
        // Values are joined to their labels by string concatenation, so a null value appears as
        // the text null, as in "Rebates: null".
        holder.transCost.setText("Trans Cost: " + transaction.getTotal_transaction_cost());
        holder.rebate.setText("Rebates: " + transaction.getRebates());
        holder.convenience.setText("Convenience Fee: " + transaction.getConvenience_fee());
        holder.totalRevenue.setText("Total Revenue: " + transaction.getRevenue());
    }

    static class TransactionVH extends RecyclerView.ViewHolder {
        @BindView(R.id.transaction_id_tv)
        protected TextView transactionId;
        @BindView(R.id.transaction_date_tv)
        protected TextView transactionDate;
        @BindView(R.id.category_tv)
        protected TextView category;
        @BindView(R.id.product_tv)
        protected TextView product;
        @BindView(R.id.trans_cost_tv)
        protected TextView transCost;
        @BindView(R.id.rebate_tv)
        protected TextView rebate;
        @BindView(R.id.convenience_fee_tv)
        protected TextView convenience;
        @BindView(R.id.total_revenue_tv)
        protected TextView totalRevenue;


        public TransactionVH(View itemView) {
            super(itemView);
            // Fills all eight fields through TransactionAdapter$TransactionVH_ViewBinding, and
            // onBindViewHolder assumes every one of them is set.
            ButterKnife.bind(this, itemView);
        }
    }
}
