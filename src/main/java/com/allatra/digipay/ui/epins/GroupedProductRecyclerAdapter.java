/*
 * Binds each group's name into an item_category row. A tap on a row emits that group through the
 * base adapter's publish subject, which GroupedProductListFragment subscribes to.
 */
package com.allatra.digipay.ui.epins;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;

public class GroupedProductRecyclerAdapter extends BaseRecyclerAdapter<GroupedProduct, GroupedProductRecyclerAdapter.ProductVH> {

    @Override
    public void onBindViewHolder(ProductVH holder, int position) {
        GroupedProduct product = getItem(position);
        holder.categoryTextView.setText(product.getGroupedProductName());
        // The listener is set again on every bind, so a recycled row emits the group bound at its
        // current position, not one from an earlier position.
        holder.itemView.setOnClickListener(view -> getPublishSubject().onNext(product));
    }

    @Override
    public ProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    static class ProductVH extends RecyclerView.ViewHolder {

        protected TextView categoryTextView;

        public ProductVH(View itemView) {
            super(itemView);
            // The view is found once per holder and reused on every bind.
            categoryTextView = (TextView) itemView.findViewById(R.id.category_text);
        }
    }
}
