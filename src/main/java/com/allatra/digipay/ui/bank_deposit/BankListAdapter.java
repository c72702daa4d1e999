/*
 * Shows banks in a list, lets the user narrow them by name, and emits the tapped bank through a
 * subject. The full list lives in the base adapter, while filteredData holds the last filter
 * result, or null when no filter has run. Counting and binding both read whichever of the two is
 * current.
 */
package com.allatra.digipay.ui.bank_deposit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import net.brineren.api.models.response.Bank;

public class BankListAdapter extends BaseRecyclerAdapter<Bank, BankListAdapter.GroupedCategoryVH> implements Filterable {
    private PublishSubject<Bank> categoryPublishSubject = PublishSubject.create();
    private ItemFilter itemFilter = new ItemFilter();
    /**
     * Null means every item is shown. After a filter has run, this holds its result; an empty
     * filter string yields a full copy because every name contains the empty string.
     */
    private List<Bank> filteredData = null;
    /**
     * Receives the number of matches after each filter pass, if set.
     */
    public OnFilter onFilterListener;

    @FunctionalInterface
    public interface OnFilter {
        void filtered(int size);
    }

    public BankListAdapter(@Nullable List<Bank> items) {
        super(items);
    }

    /**
     * Emits the bank of each tapped row; subscribers decide what a tap does.
     */
    public PublishSubject<Bank> getCategoryPublishSubject() {
        return categoryPublishSubject;
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    @Override
    public int getItemCount() {
        if (getItems() == null) {
            return 0;
        }
        if (filteredData == null) {
            return getItems().size();
        }
        return filteredData.size();
    }

    @Override
    public void onBindViewHolder(BankListAdapter.GroupedCategoryVH holder, int position) {
        // The click listener captures this list and this position when the row is bound, so it
        // emits the bank that row was showing.
        final List<Bank> members = filteredData == null ? getItems() : filteredData;

        holder.itemView.setOnClickListener(v-> categoryPublishSubject.onNext(members.get(position)));

        Bank member = members.get(position);

        holder.txtBank.setText(member.getName());

    }

    @Override
    public BankListAdapter.GroupedCategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bank, parent,false);

        return new BankListAdapter.GroupedCategoryVH(view);
    }

    static class GroupedCategoryVH extends RecyclerView.ViewHolder {
        public TextView txtBank;

        public GroupedCategoryVH(View itemView) {
            super(itemView);

            txtBank = itemView.findViewById(R.id.txtBank);
        }
    }
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Android's Filter runs this on a worker thread. Matching is a case-insensitive
            // substring test in the default locale: for example, "ank" keeps "First Bank" and
            // drops "Credit Union".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<Bank> list = getItems();

            int count = list.size();
            final ArrayList<Bank> nlist = new ArrayList<>(count);

            for (int i = 0; i < count; ++i) {
                if (list.get(i).getName().toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread; replacing the list and redrawing every row makes counts and
            // positions follow the new result at once.
            filteredData = (ArrayList<Bank>) results.values;
            notifyDataSetChanged();

            if (onFilterListener != null) {
                onFilterListener.filtered(results.count);
            }
        }
    }
}
