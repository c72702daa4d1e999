/*
 * Renders each Distribution as a list row: its category name in a color, its transaction count,
 * and its profit as currency. The fragment supplies the items, already sorted by name, and the
 * same color list it gives the pie chart. The row position picks the color.
 */
package com.allatra.digipay.ui.sales_data.distribution;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class DistributionRecyclerAdapter extends BaseRecyclerAdapter<Distribution, DistributionRecyclerAdapter.DistributionVH> {

    private List<Integer> colors;
    /**
     * One en-PH currency formatter is reused for every row's profit.
     */
    private NumberFormat numFormat = DecimalFormat.getCurrencyInstance(new Locale("en", "PH"));

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public void onBindViewHolder(DistributionVH holder, int position) {
        Distribution distribution = getItem(position);

        // A null item binds nothing into the row.
        if (distribution != null) {
            holder.category.setTextColor(colors.get(position));
            holder.category.setText(distribution.getCategory());
            holder.count.setText(String.valueOf(distribution.getTransactionCount()));
            holder.profit.setText(numFormat.format(distribution.getProfit()));
        }
    }

    @Override
    public DistributionVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DistributionVH(
                LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_distribution, parent, false));
    }

    static class DistributionVH extends RecyclerView.ViewHolder {

        @BindView(R.id.categoryTv)
        protected TextView category;

        @BindView(R.id.transactionsCountTv)
        protected TextView count;

        @BindView(R.id.profitTv)
        protected TextView profit;

        public DistributionVH(View itemView) {
            super(itemView);
            // Binding in the holder's constructor means the views are looked up once per created
            // row, not on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
