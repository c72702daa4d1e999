/*
 * Lists ProductV3 items by name in item_category rows and publishes the item of each tapped row on
 * a PublishSubject. Callers subscribe through getProductPublishSubject. A PublishSubject only
 * delivers taps made after subscribing, so subscribe before the list is shown.
 */
package com.allatra.digipay.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import net.brineren.api.models.response.ProductV3;

public class ProductRecyclerAdapter extends BaseRecyclerAdapter<ProductV3, ProductRecyclerAdapter.ProductVH> {

    /**
     * One subject per adapter; it never completes, so it stays open for as long as the adapter
     * lives.
     */
    private PublishSubject<ProductV3> productPublishSubject = PublishSubject.create();

    public ProductRecyclerAdapter(@Nullable List<ProductV3> items) {
        super(items);
    }

    public PublishSubject<ProductV3> getProductPublishSubject() {
        return productPublishSubject;
    }

    @Override
    public void onBindViewHolder(final ProductVH holder, final int position) {
        final ProductV3 item = getItem(position);

        holder.categoryText.setText(item.getName());

        // The listener is set again on every bind and captures that position's item, so a recycled
        // row emits its current product and not the one it held before.
        holder.itemView.setOnClickListener(v -> productPublishSubject.onNext(item));
    }

    @Override
    public ProductVH onCreateViewHolder(ViewGroup viewgroup, int position) {
        View v = LayoutInflater.from(viewgroup.getContext())
                .inflate(R.layout.item_category, viewgroup, false);

        return new ProductVH(v);
    }

    static class ProductVH extends RecyclerView.ViewHolder {
        protected TextView categoryText;

        public ProductVH(View view) {
            super(view);
            // The text view is looked up once per holder, so binding does not search the view tree
            // again.
            categoryText = view.findViewById(R.id.category_text);
        }
    }
}
