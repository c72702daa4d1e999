/*
 * Shows ProductCategory items as rows with a name and a slug-based icon, and reports taps through
 * a PublishSubject. onCreateViewHolder inflates item_category. onBindViewHolder fills the text and
 * the icon and sets a click listener that emits the bound category. Callers subscribe through
 * getCategoryPublishSubject and receive only taps made after they subscribe.
 */
package com.allatra.digipay.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import net.brineren.api.models.response.ProductCategory;

public class CategoryRecyclerAdapter extends BaseRecyclerAdapter<ProductCategory, CategoryRecyclerAdapter.CategoryVH> {
    /**
     * Created once per adapter, so one subject carries the taps of every row.
     */
    private PublishSubject<ProductCategory> categoryPublishSubject;

    /**
     * Looks up the text and image views once per holder so that binds reuse them.
     */
    static class CategoryVH extends RecyclerView.ViewHolder {
        public TextView categoryText;
        public ImageView categoryImage;
        public CategoryVH(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.category_text);
            categoryImage = itemView.findViewById(R.id.category_image);
        }
    }

    public CategoryRecyclerAdapter(@Nullable List<ProductCategory> items) {
        super(items);
        categoryPublishSubject = PublishSubject.create();
    }

    public PublishSubject<ProductCategory> getCategoryPublishSubject() {
        return categoryPublishSubject;
    }

    @Override
    public void onBindViewHolder(CategoryVH holder, int position) {
        final ProductCategory category = getItem(position);
        // The listener is replaced on each bind, so a recycled holder emits the item it shows now,
        // not an earlier one.
        holder.itemView.setOnClickListener((v) -> {
            categoryPublishSubject.onNext(category);
        });
        holder.categoryText.setText(category.getName());
        // If the icon lookup throws, the exception is printed and the image view is cleared so no
        // earlier icon remains.
        try {
            holder.categoryImage.setImageResource(TransactionIconUtil.getIconBySlug(category.getSlug()));
            // Visibility is set only on success; the failure path below leaves it as it was.
            holder.categoryImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            holder.categoryImage.setImageDrawable(null);
        }

    }

    @Override
    public CategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }
}
