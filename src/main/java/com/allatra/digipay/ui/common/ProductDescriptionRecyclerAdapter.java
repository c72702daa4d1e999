/*
 * Lists parent products, with one row each for name and description. A tap on a row emits that
 * ParentProduct on the base adapter's publish subject, so a subscriber can react to the choice.
 */
package com.allatra.digipay.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;

import net.brineren.api.models.response.ParentProduct;

public class ProductDescriptionRecyclerAdapter extends BaseRecyclerAdapter<ParentProduct, ProductDescriptionRecyclerAdapter.ProductVH> {

    @Override
    public ProductVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_description, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductVH holder, int position) {
        ParentProduct parentProduct = getItem(position);

        holder.productName.setText(parentProduct.getName());
        // The description is trimmed before display, so each product must have a non-null
        // description.
        holder.productDescription.setText(parentProduct.getDescription().trim());
        // The captured parentProduct is emitted on a tap, so the click reports the item bound at
        // this position.
        holder.itemView.setOnClickListener(view -> getPublishSubject().onNext(parentProduct));
    }

    /**
     * The holder binds its two TextViews with ButterKnife as soon as it is constructed.
     */
    static class ProductVH extends RecyclerView.ViewHolder {
        @BindView(R.id.productNameTv)
        protected TextView productName;

        @BindView(R.id.productDescTv)
        protected TextView productDescription;

        public ProductVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
