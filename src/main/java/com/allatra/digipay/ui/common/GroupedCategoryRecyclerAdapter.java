/*
 * Shows groups of categories as rows of up to three icons, and reports a tapped row as its whole
 * group through a PublishSubject. onBindViewHolder walks the group by index. The first entry fills
 * category_image and hides the second and third images, and each later entry reveals and fills the
 * next image. Entries after the third are not shown. Callers subscribe through
 * getCategoryPublishSubject.
 */
package com.allatra.digipay.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseRecyclerAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import net.brineren.api.models.response.ProductCategory;

public class GroupedCategoryRecyclerAdapter extends BaseRecyclerAdapter<List<ProductCategory>, GroupedCategoryRecyclerAdapter.GroupedCategoryVH> {
    /**
     * Emits the full list bound to the tapped row, not a single category.
     */
    private PublishSubject<List<ProductCategory>> categoryPublishSubject;

    static class GroupedCategoryVH extends RecyclerView.ViewHolder {
        public ImageView categoryImage;
        public ImageView categoryImage2;
        public ImageView categoryImage3;
        public GroupedCategoryVH(View itemView) {
            super(itemView);
            categoryImage = itemView.findViewById(R.id.category_image);
            categoryImage2 = itemView.findViewById(R.id.category_image_2);
            categoryImage3 = itemView.findViewById(R.id.category_image_3);
        }
    }

    public GroupedCategoryRecyclerAdapter(@Nullable List<List<ProductCategory>> items) {
        super(items);
        categoryPublishSubject = PublishSubject.create();
    }

    public PublishSubject<List<ProductCategory>> getCategoryPublishSubject() {
        return categoryPublishSubject;
    }

    @Override
    public void onBindViewHolder(GroupedCategoryVH holder, int position) {
        // An empty group skips the loop, so a recycled holder keeps the icons and visibility of
        // its previous item.
        final List<ProductCategory> category = getItem(position);
        holder.itemView.setOnClickListener((v) -> {
            categoryPublishSubject.onNext(category);
        });
        for (int ctr = 0; ctr < category.size(); ctr++) {
            ProductCategory temp = category.get(ctr);
            // Hiding images 2 and 3 here resets a recycled holder. For a group of two, image 3
            // stays hidden and the next pass shows image 2 again.
            if (ctr == 0) {
                holder.categoryImage2.setVisibility(View.GONE);
                holder.categoryImage3.setVisibility(View.GONE);
                try {
                    holder.categoryImage.setImageResource(TransactionIconUtil.getIconBySlug(temp.getSlug()));
                    holder.categoryImage.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // On failure the first image keeps its previous drawable and visibility.
                    e.printStackTrace();
                }
            }
            else if (ctr == 1){
                // The view is shown before the lookup, so if the lookup throws it stays visible
                // with whatever drawable it held.
                holder.categoryImage2.setVisibility(View.VISIBLE);
                try {
                    holder.categoryImage2.setImageResource(TransactionIconUtil.getIconBySlug(temp.getSlug()));
                    holder.categoryImage2.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (ctr == 2){
                // As with the second image, the view is shown before the lookup, so a failed
                // lookup leaves its old drawable visible.
                holder.categoryImage3.setVisibility(View.VISIBLE);
                try {
                    holder.categoryImage3.setImageResource(TransactionIconUtil.getIconBySlug(temp.getSlug()));
                    holder.categoryImage3.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public GroupedCategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout must contain all three image ids that the holder looks up.
        return new GroupedCategoryVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grouped_category, parent, false));
    }
}
