/*
 * Shows the children of a category passed as a parcelable intent extra, and hosts the payment flow
 * fragments in a container drawn over the list. Tapping a child that has children of its own opens
 * another instance of this activity for it. Tapping a leaf stores its products and the category in
 * local tables, shows the container, and opens either a rate sheet or a product list. The
 * navigation methods replace the single container fragment and push onto the back stack, and
 * onBackPressed rebuilds the list screen when the last entry is popped.
 */
package com.allatra.digipay.ui.subcategory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.persistence.model.PryceTransactionItem;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.common.CategoryRecyclerAdapter;
import com.allatra.digipay.ui.common.PaymentFormFragment;
import com.allatra.digipay.ui.common.PaymentReviewFragment;
import com.allatra.digipay.ui.common.PaymentSubFormFragment;
import com.allatra.digipay.ui.common.RealmProductListFragment;
import com.allatra.digipay.ui.common.TransactionContract;
import com.allatra.digipay.ui.microinsurance.DigiprotectRateSheetFragment;
import com.allatra.digipay.ui.microinsurance.MicroInsuranceReviewFragment;
import com.allatra.digipay.ui.steppedpaymentform.SteppedPaymentFormFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.response.Product;
import net.brineren.api.models.response.ProductCategory;
import net.brineren.api.models.response.ProductV3;

public class SubCategoryActivity extends BaseActivity implements TransactionContract {
    private RecyclerView subCategoryList;
    private CategoryRecyclerAdapter subCategoryAdapter;
    /**
     * Set by parseProducts and read by updateCategories, so it must be assigned before that query
     * runs.
     */
    private String categorySlug;

    /**
     * Stays null until bindResources runs injection, and parseProducts depends on it.
     */
    @Inject
    DigipayComponent digipayComponent;
    private View paymentFormContainer;

    /**
     * Without the category extra, only a toast is shown and the list stays unbound. The tap
     * subscription's Disposable is not kept, which is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private void bindResources() {
        // Must run before any tap handler can reach parseProducts, which uses the injected
        // component.
        getPanaloApplication().getPanaloComponent().inject(this);
        paymentFormContainer = findViewById(R.id.fragment_container);

        if (getIntent().hasExtra("_subCategories")) {
            ProductCategory productCategory = getIntent().getParcelableExtra("_subCategories");
            ArrayList subCategories = new ArrayList<>(productCategory.getChildren());

            subCategoryList = findViewById(R.id.subCategories);
            subCategoryAdapter = new CategoryRecyclerAdapter(subCategories);
            subCategoryAdapter.getCategoryPublishSubject()
                    .subscribe(category -> {
                        // A child with its own children opens a nested instance, passing the title
                        // and the child as extras. The new instance reads them in initToolbar and
                        // bindResources.
                        if (category.getChildren() != null && category.getChildren().size() > 0) {
                            Intent intent = new Intent(SubCategoryActivity.this, SubCategoryActivity.class);
                            intent.putExtra("_subCategoryTitle", category.getName());
                            intent.putExtra("_subCategories", (Parcelable) category);
                            startActivity(intent);
                        } else {
                            // The check is on the name of the category from the intent, not on the
                            // tapped child. Long.parseLong throws on a non-numeric child id.
                            if (productCategory.getName().contains("Digi")) {
                                parseProducts(category);
                                // Products are stored before the fragment is opened, so the rows
                                // exist by the time the fragment is created.
                                paymentFormContainer.setVisibility(View.VISIBLE);
                                toRateSheet(Long.parseLong(category.getId()));
                            } else {
                                parseProducts(category);
                                paymentFormContainer.setVisibility(View.VISIBLE);
                                showProductsForm(Long.parseLong(category.getId()));
                            }

                        }
                    });

            subCategoryList.setAdapter(subCategoryAdapter);
        } else {
            Toast.makeText(SubCategoryActivity.this, "No sub category found.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toProductList(GroupedProduct groupedProduct) {

    }

    /**
     * The title is set only when the extra is present. The up and home buttons are enabled either
     * way.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            if (getIntent().hasExtra("_subCategoryTitle")) {
                String title = getIntent().getStringExtra("_subCategoryTitle");
                getSupportActionBar().setTitle(title);
            }

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Converts only the tapped category's direct products. categorySlug is assigned first because
     * updateCategories reads it. The category table is wiped and left holding just this one row.
     */
    private void parseProducts(ProductCategory category) {
        categorySlug = category.getSlug();
        List<ProductCategory> categories = new ArrayList<>();
        List<ProductV3> productV3s = new ArrayList<>();

        categories.add(category);
        for (Product product : category.getProducts()) {
            ProductV3 productV3 = new ProductV3();
            productV3.setId(product.getId());
            productV3.setName(product.getName());
            // A non-numeric category id throws NumberFormatException here.
            productV3.setProduct_category_id(Integer.parseInt(category.getId()));
            productV3.setDescription(product.getDescription());
            productV3.setSku(product.getSku());
            productV3.setAncestor(categorySlug);
            productV3s.add(productV3);

        }
        digipayComponent.getProductDatabase().insertItems(productV3s);
        digipayComponent.getProductCategoryDatabase().deleteAllItems();
        digipayComponent.getProductCategoryDatabase().insertItems(categories);

        updateCategories();
    }

    /**
     * Each fragment is pushed under its canonical class name as the back stack name, which
     * onBackPressed counts.
     */
    private void showProductsForm(long categoryId) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, RealmProductListFragment.newInstance(categoryId, "Product"))
                .addToBackStack(RealmProductListFragment.class.getCanonicalName())
                .commit();

    }

    private void toRateSheet(long productCategoryId) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, DigiprotectRateSheetFragment.newInstance(productCategoryId))
                .addToBackStack(DigiprotectRateSheetFragment.class.getCanonicalName())
                .commit();
    }

    /**
     * Queries children of categorySlug other than "Others", ordered by name, then appends the
     * first "Others" row at the end. For example, children B, Others and A give A, B, Others. The
     * result is true when at least one non-Others child exists, so a parent with only "Others"
     * returns false.
     */
    private boolean updateCategories() {
        List<ProductCategory> subCategories = digipayComponent.getProductCategoryDatabase().getAllItemsByMultipleSelection(new String[]{"Others", categorySlug}, "name != ? AND parent_slug =? ", "name ASC");
        if (subCategories.size() > 0) {
            List<ProductCategory> othersCategories = digipayComponent.getProductCategoryDatabase()
                    .getAllItemsByMultipleSelection(new String[]{"Others", categorySlug}, "name =? AND parent_slug =? ", null);
            if (othersCategories.size() > 0) {
                subCategories.add(othersCategories.get(0));
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * When the default back handling pops the last fragment, the layout and toolbar are rebuilt
     * and the list is bound again from the intent. This re-runs injection and adds a new click
     * subscription.
     */
    @Override
    public void onBackPressed() {
        // The count is read before the default handling pops, so 1 means the pop empties the
        // stack. At that point the container fragment is gone and the list screen is rebuilt.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        super.onBackPressed();
        if (backStackCount == 1) {
            setContentView(R.layout.activity_subcategory);
            initToolbar();
            bindResources();
        }
    }

    /**
     * The layout is set before initToolbar and bindResources because both look up views in it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subcategory);

        initToolbar();
        bindResources();
    }

    @Override
    public void toPaymentForm(String sku) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, PaymentFormFragment.newInstance(sku))
                .addToBackStack(PaymentFormFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void toSteppedPaymentForm(String sku) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, SteppedPaymentFormFragment.newInstance(sku))
                .addToBackStack(PaymentFormFragment.class.getCanonicalName())
                .commit();
    }

    /**
     * A parent product without convenience enabled goes straight to review. Otherwise the sub form
     * is opened first.
     */
    @Override
    public void toPaymentSubForm(TransactionItem item) {
        item.getParentProduct().getId();
        if (!item.getParentProduct().isConvenience_enabled()) {
            toReviewFragment(item);
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, PaymentSubFormFragment.newInstance(item))
                    .addToBackStack(PaymentSubFormFragment.class.getCanonicalName())
                    .commit();
        }
    }


    @Override
    public void toReviewFragment(TransactionItem item) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container,
                        item instanceof PryceTransactionItem ? PaymentReviewFragment.newInstance(item) : PaymentReviewFragment.newInstance(item))
                .addToBackStack(PaymentReviewFragment.class.getCanonicalName())
                .commit();
    }

    /**
     * Uses the one-argument newInstance, while toProductSubForm and showProductsForm also pass
     * "Product".
     */
    @Override
    public void toProductFragment(long parentCategoryId) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, RealmProductListFragment.newInstance(parentCategoryId))
                .addToBackStack(RealmProductListFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void toProductSubForm(long productCategoryId) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, RealmProductListFragment.newInstance(productCategoryId, "Product"))
                .addToBackStack(RealmProductListFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void toReviewMicroinsuranceForm(TransactionItem item) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, MicroInsuranceReviewFragment.newInstance(item))
                .addToBackStack(MicroInsuranceReviewFragment.class.getCanonicalName())
                .commit();
    }
}
