/*
 * Generic RecyclerView adapter base that holds the item list and a PublishSubject for subclasses
 * to emit items on, typically on clicks.
 */
package com.allatra.digipay.common.base;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> items;
    /**
     * Subclasses push items here; listeners subscribe through getPublishSubject.
     */
    private PublishSubject<T> publishSubject = PublishSubject.create();

    public BaseRecyclerAdapter() {
        super();
        items = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference, and a null list counts as zero items.
     */
    public BaseRecyclerAdapter(List<T> items) {
        super();
        this.items = items;
    }

    public T getItem(int position) {
        return items.get( position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public List<T> getItems() {
        return items;
    }

    public PublishSubject<T> getPublishSubject() {
        return publishSubject;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
