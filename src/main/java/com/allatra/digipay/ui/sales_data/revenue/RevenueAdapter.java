/*
 * Shows each Report of its item list as one row with a category label and an amount. The base
 * adapter holds the items, and this class only inflates item_revenue for each new holder and
 * copies the report's name and total into that holder's views on bind.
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

import net.brineren.api.models.response.Report;

public class RevenueAdapter extends BaseRecyclerAdapter<Report, RevenueAdapter.RevenueVH> {

    @Override
    public RevenueVH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_revenue, parent, false);
        return new RevenueVH(itemView);
    }

    @Override
    public void onBindViewHolder(RevenueVH holder, int position) {
        Report report = getItem(position);
        holder.category.setText(report.getName());
        holder.amount.setText(report.getTotal());
    }

    static class RevenueVH extends RecyclerView.ViewHolder {
        @BindView(R.id.category_tv)
        protected TextView category;
        @BindView(R.id.amount_tv)
        protected TextView amount;

        public RevenueVH(View itemView) {
            super(itemView);
            // Fills category and amount through RevenueAdapter$RevenueVH_ViewBinding in this
            // package. Without this call both fields stay null and onBindViewHolder would throw on
            // its first setText.
            ButterKnife.bind(this, itemView);
        }
    }
}
