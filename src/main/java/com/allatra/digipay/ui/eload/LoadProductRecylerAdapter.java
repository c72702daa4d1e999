/*
 * Lists eload products in a RecyclerView and narrows them by name as the user types. The base
 * class keeps the full list, read through getItems, while filteredData holds what is shown.
 * ItemFilter rebuilds filteredData from the full list on each query, so narrowing is never
 * cumulative. Row taps are sent out through the base class's publish subject, and each filter
 * result count is reported to onFilterListener.
 */
package com.allatra.digipay.ui.eload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.brineren.api.models.response.ParentProduct;

public class LoadProductRecylerAdapter extends BaseRecyclerAdapter<ParentProduct, LoadProductRecylerAdapter.LoadProductVH> implements Filterable {

    private List<ParentProduct> filteredData = null;
    private ItemFilter itemFilter = new ItemFilter();

    public OnFilter onFilterListener;

    public LoadProductRecylerAdapter(List<ParentProduct> products) {
        super(products);
        // The shown list starts as the full list itself, so all products appear before any
        // filtering.
        this.filteredData = products;
    }

    @Override
    public LoadProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoadProductVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load, parent, false));
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    @Override
    public int getItemCount() {
        // A null shown list counts as empty rather than failing.
        return filteredData == null ? 0 : filteredData.size();
    }

    @Override
    public ParentProduct getItem(int position) {
        // Positions index the filtered list, not the full one, so bound rows and taps match what
        // is on screen.
        return filteredData.get(position);
    }

    @Override
    public void onBindViewHolder(LoadProductVH holder, int position) {
        ParentProduct parentProduct = getItem(position);
        // The cost shows whole credits only, so "99.50" is shown as 99.
        holder.costTv.setText((int) Double.parseDouble(parentProduct.getCredits()) + "");
        holder.loadNameTv.setText(parentProduct.getName());
        String desc = parentProduct.getDescription();
        holder.descriptionTv.setText(desc);

        // The listener captures this row's product, so a tap emits the product that was bound at
        // that time.
        holder.itemView.setOnClickListener(view ->
                getPublishSubject().onNext(parentProduct));
    }

    static class LoadProductVH extends RecyclerView.ViewHolder {

        @BindView(R.id.costTv)
        protected TextView costTv;

        @BindView(R.id.loadNameTv)
        protected TextView loadNameTv;

        @BindView(R.id.descriptionTv)
        protected TextView descriptionTv;

        public LoadProductVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class ItemFilter extends Filter {

        /**
         * Android runs this on a worker thread and then passes its result to publishResults on the
         * main thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring test on the name. For example, the query
            // "Sun" becomes "sun" and keeps "SUNNY 50". An empty query matches every product.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Filtering always starts from the full list, so deleting characters widens the result
            // again.
            final List<ParentProduct> list = getItems();

            int count = list.size();
            final ArrayList<ParentProduct> nlist = new ArrayList<>(count);

            ParentProduct filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                String filterCriteria = filterableString.getName();
                if (filterCriteria.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredData = (ArrayList<ParentProduct>) results.values;
            notifyDataSetChanged();
            // The reported count is the number of matches, which drives the fragment's empty-state
            // message.
            if (onFilterListener != null) {
                onFilterListener.filtered(results.count);
            }
        }
    }

    @FunctionalInterface
    public interface OnFilter {
        void filtered(int count);
    }
}
