/*
 * RecyclerView adapter that lists product search results by name. A row click pushes that row's
 * SearchResult into the base adapter's publish subject, which AppSearchBar subscribes to.
 * highlightedText is a plain holder that the search bar sets to the current query.
 */
package com.allatra.digipay.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;
import com.allatra.digipay.persistence.model.SearchResult;

public class AppSearchAdapter extends BaseRecyclerAdapter<SearchResult, AppSearchAdapter.SearchVH> {

    private String highlightedText;

    public String getHighlightedText() {
        return highlightedText;
    }

    public void setHighlightedText(String highlightedText) {
        this.highlightedText = highlightedText;
    }

    @Override
    public void onBindViewHolder(SearchVH holder, int position) {
        SearchResult searchResult = getItem(position);
        holder.searchResultsTv.setText(searchResult.getProduct().getName());

        // The listener captures this position's SearchResult, and each bind sets a new one. A
        // recycled holder therefore never emits the item it showed before.
        holder.itemView.setOnClickListener(view -> {
            getPublishSubject().onNext(searchResult);
        });
    }

    @Override
    public SearchVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new SearchVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    static class SearchVH extends RecyclerView.ViewHolder {
        @BindView(R.id.searchResultTv)
        protected TextView searchResultsTv;

        public SearchVH(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the SearchVH binding, which sets searchResultsTv from the row
            // view.
            ButterKnife.bind(this, itemView);
        }
    }
}
