package com.allatra.digipay;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that tells its OnLastItemVisible when a downward scroll shows the
 * last item. It tells it once, then waits for onLoadMoreComplete before telling it again.
 */
public class EndlessRecyclerLinearLayoutManager extends LinearLayoutManager {

    private OnLastItemVisible onLastItemVisible;
    private boolean isLoading = false;

    public EndlessRecyclerLinearLayoutManager(Context context) {
        super(context);
    }

    public void setOnLastItemVisible(OnLastItemVisible onLastItemVisible) {
        this.onLastItemVisible = onLastItemVisible;
    }

    /**
     * Called when the requested page has arrived, so the next last-item scroll asks again.
     */
    public void onLoadMoreComplete() {
        isLoading = false;
        if (onLastItemVisible != null) {
            onLastItemVisible.onLoadMoreComplete();
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        // A replaced list (notifyDataSetChanged) pages afresh.
        isLoading = false;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (dy > 0 && !isLoading && onLastItemVisible != null && getItemCount() > 0
                && findLastVisibleItemPosition() == getItemCount() - 1) {
            isLoading = true;
            onLastItemVisible.onLastItemVisible();
        }
        return scrolled;
    }
}
