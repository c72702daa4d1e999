/*
 * Category screen for a parent slug that lists its child categories and routes taps on them.
 * createPresenter builds a NestedCategoryListPresenter through a TransactionModule keyed by the id
 * argument. initialize starts the request and attaches a CategoryRecyclerAdapter to the recycler
 * view, and the presenter's results arrive through setCategories. A tap on a category with
 * children opens SubCategoryActivity; otherwise the host activity opens a questionnaire, a micro
 * insurance product or a product screen.
 */
package com.allatra.digipay.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.ui.microinsurance.HealthGuardView;
import com.allatra.digipay.ui.subcategory.SubCategoryActivity;
import com.allatra.digipay.widget.AppSearchBar;

import java.util.List;
import java.util.Objects;

import net.brineren.api.models.response.ProductCategory;

public class NestedCategoryListFragment extends CategoryListFragment {

    /**
     * Assigned in initialize; setCategories calls it, so it is null until initialize has run.
     */
    protected CategoryRecyclerAdapter categoryAdapter2;
    @BindView(R.id.recycler_view) protected RecyclerView recyclerView;
    @BindView(R.id.productSearchBar) protected AppSearchBar appSearchBar;

    /**
     * Set only by createPresenter; initialize calls through it, so createPresenter must run first.
     */
    private NestedCategoryListPresenter presenter;

    /**
     * The slug is stored under the key id, which createPresenter reads back to build the
     * presenter.
     */
    public static NestedCategoryListFragment newInstance(String slug, String name) {
        Bundle args = new Bundle();
        args.putString("id", slug);
        args.putString("name", name);
        NestedCategoryListFragment fragment = new NestedCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("CheckResult")
    public void initialize() {
        initializeSearchBar();

        presenter.getProductCategories();
        // Starts with no items; setCategories fills it when the presenter delivers.
        this.categoryAdapter2 = new CategoryRecyclerAdapter(null);

        this.categoryAdapter2.getCategoryPublishSubject()
                .subscribe((category) -> {
                    // A category with at least one child opens another level; null or empty
                    // children fall through to the leaf cases.
                    if (category.getChildren() != null && category.getChildren().size() > 0) {
                        Intent intent = new Intent(getActivity(), SubCategoryActivity.class);
                        intent.putExtra("_subCategoryTitle", category.getName());
                        // The cast needs the category to be Parcelable at runtime, or it throws
                        // ClassCastException.
                        intent.putExtra("_subCategories", (Parcelable) category);
                        startActivity(intent);
                    } else {
                        // Leaf routing: the name HealthGuard in any case goes to the
                        // questionnaire, the slug malayan-insurance to the micro insurance product
                        // screen, and anything else to the product screen. Each branch casts the
                        // host activity to the interface it needs and parses the id as a number,
                        // so a non-numeric id throws.
                        if (category.getName().equalsIgnoreCase("HealthGuard")) {
                            ((HealthGuardView) getBaseActivity()).toQuestionnaire(Long.parseLong(category.getId()));
                        } else if (category.getSlug().equalsIgnoreCase("malayan-insurance")) {
                            ((HealthGuardView) getActivity()).toMicroInsuranceProductFragment(Long.parseLong(category.getId()), true);
                        } else {
                            ((TransactionContract) Objects.requireNonNull(getActivity())).toProductFragment(Integer.parseInt(category.getId()));
                        }

                    }
                });
        this.recyclerView.setAdapter(categoryAdapter2);
    }

    @Override
    public void setCategories(List<ProductCategory> categories) {
        // Replaces the adapter's items with the list the presenter delivers.
        categoryAdapter2.setItems(categories);
    }

    @Override
    @NonNull
    public CategoryListPresenter createPresenter() {
        // The TransactionModule receives the slug from the arguments, and the presenter is also
        // kept in the field for initialize.
        presenter = getBaseActivity().getPanaloApplication()
                .getPanaloComponent()
                .plus(new TransactionModule(getArguments().getString("id")))
                .getNestedCategoryListPresenter();

        return presenter;
    }
}
