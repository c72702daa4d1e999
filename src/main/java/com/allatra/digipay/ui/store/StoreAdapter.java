/*
 * Shows store items in a RecyclerView, one inflated row per entry with title text and an icon.
 * Taps are reported through a PublishSubject that callers subscribe to. The list is replaced as a
 * whole by updateData or emptied by clear, and each of these triggers a full data-set refresh.
 */
package com.allatra.digipay.ui.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreItemVH> {
    /**
     * Emits the tapped item. A PublishSubject does not replay, so only subscribers attached before
     * a tap receive it.
     */
    private PublishSubject<StoreItem> onClickSubject;
    private List<StoreItem> storeItems;

    public StoreAdapter() {
        storeItems = new ArrayList<>();
        onClickSubject = PublishSubject.create();
    }

    /**
     * Clear entire list
     */
    public void clear() {
        storeItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Gets a particular item
     *
     * @param position
     * @return StoreItem object at the position
     */
    public StoreItem getItem(int position) {
        return storeItems.get(position);
    }

    @Override
    public int getItemCount() {
        return storeItems.size();
    }

    public PublishSubject<StoreItem> getOnClickSubject() {
        return onClickSubject;
    }

    /**
     * update the recycler view with store item
     *
     * @param storeItems
     */
    public void updateData(List<StoreItem> storeItems) {
        // Keeps the given list itself, not a copy, so a later clear() empties the caller's list
        // too.
        this.storeItems = storeItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(StoreItemVH holder, final int position) {
        // The row id is the title's hash, so items with equal titles get equal ids. The title must
        // be non-null here.
        holder.itemView.setId(storeItems.get(position).getTitle().hashCode());
        // The item is looked up by the bound position when the row is clicked, not when it is
        // bound, so the click emits whatever item sits at that index at click time.
        holder.itemView.setOnClickListener(v -> onClickSubject.onNext(storeItems.get(position)));
        holder.itemText.setText(storeItems.get(position).getTitle());
        try {
            // Any exception while setting the icon is printed, and the row still shows its title.
            holder.itemImage.setImageResource(storeItems.get(position).getIcon());
        }
        catch (Exception ex) {ex.printStackTrace();}

    }

    @Override
    public StoreItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while the parent's layout
        // params are still applied.
        return new StoreItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false));
    }

    static class StoreItemVH extends RecyclerView.ViewHolder {
        public TextView itemText;
        public ImageView itemImage;

        public StoreItemVH(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.item_text);
            itemImage = itemView.findViewById(R.id.item_image);
        }
    }
}
