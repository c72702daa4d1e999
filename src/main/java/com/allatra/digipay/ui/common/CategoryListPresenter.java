/*
 * Loads one product category tree by slug, stores it locally and shows the stored child
 * categories. getProductCategories asks ApiService for the category on an IO thread and delivers
 * it on the Android main thread to parseProductCategories. That method writes the products of each
 * child to the product database, replaces the category table with the root and its children, and
 * then calls updateCategories. updateCategories reads those rows back and pushes them to the
 * attached view. Failures go through ApiErrorHandler.HandleError with onError as its callback.
 */
package com.allatra.digipay.ui.common;

import android.annotation.SuppressLint;

import com.allatra.digipay.common.ApiErrorHandler;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.response.Child;
import net.brineren.api.models.response.Product;
import net.brineren.api.models.response.ProductCategory;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.rest.ApiService;

public class CategoryListPresenter extends MvpBasePresenter<CategoryListView> {
    private ApiService apiService;
    private String categorySlug;
    private DigipayComponent digipayComponent;

    @Inject
    public CategoryListPresenter(String categorySlug,
                                 ApiService apiService,
                                 DigipayComponent digipayComponent) {
        super();
        this.apiService = apiService;
        this.categorySlug = categorySlug;
        this.digipayComponent = digipayComponent;
    }

    /**
     * Reports a failure to the view only if one is attached; an exception thrown by processError
     * is printed and swallowed, so it does not escape the Rx error callback.
     */
    private void onError(Throwable t) {
        t.printStackTrace();
        if (getView() != null) {
            try {
                getView().processError(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each child is tagged with the root's slug as its parent slug so that updateCategories, which
     * filters on parent_slug, can find it; the root itself is stored without that tag.
     */
    private void parseProductCategories(ProductCategory productCategory) {
        List<ProductCategory> parsedCategory = new ArrayList<>();
        parsedCategory.add(productCategory);
        for (Child product7ooCategory : productCategory.getChildren()) {
            product7ooCategory.setParentSlug(productCategory.getSlug());
            parsedCategory.add(product7ooCategory);
            List<ProductV3> productV3s = new ArrayList<>();
           for (Product product : product7ooCategory.getProducts()) {
               ProductV3 p = new ProductV3();
               p.setId(product.getId());
               p.setName(product.getName());
               // The child id arrives as a string; a non-numeric id throws NumberFormatException
               // here, which RxJava hands to the error callback of getProductCategories.
               p.setProduct_category_id(Integer.parseInt(product7ooCategory.getId()));
               p.setDescription(product.getDescription());
               p.setSku(product.getSku());
               // Every product records the requested slug as its ancestor, not the id of its
               // direct child category.
               p.setAncestor(categorySlug);
               productV3s.add(p);
            }
           // Products are inserted child by child with no earlier delete, unlike the category rows
           // below.
           digipayComponent.getProductDatabase().insertItems(productV3s);
        }
        // Category rows are cleared before the insert, so the table holds only this response;
        // updateCategories runs last because it reads these rows.
        digipayComponent.getProductCategoryDatabase().deleteAllItems();
        digipayComponent.getProductCategoryDatabase().insertItems(parsedCategory);
        updateCategories();
    }

    /**
     * Returns true when at least one stored child has a name other than Others. Those children are
     * sorted by name ignoring case, and the Others entry, if present, is appended last. For
     * children Zeta, Others and alpha, the view gets alpha, Zeta, Others.
     */
    private boolean updateCategories() {
        List<ProductCategory> products = digipayComponent.getProductCategoryDatabase()
                .getAllItemsByMultipleSelection(new String[] {"Others", categorySlug},
                        "name != ? AND parent_slug =? ", "name COLLATE NOCASE ASC");
        if (products.size() > 0) {
            List<ProductCategory> myDigital = digipayComponent.getProductCategoryDatabase()
                    .getAllItemsByMultipleSelection(new String[] {"Others", categorySlug},
                            "name =? AND parent_slug =? ", null);
            if (myDigital.size() > 0) {
                products.add(myDigital.get(0));
            }
            // The view may have detached while the request was running, so the result is then
            // dropped.
            if (getView() != null) {
                getView().setCategories(products);
            }
            return true;
        }
        return false;
    }

    public DigipayComponent getDigipayComponent() {
        return digipayComponent;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    @SuppressLint("CheckResult")
    public void getProductCategories() {
        // The returned subscription is not kept, so the request runs to the end even after the
        // view detaches; the getView checks cover that case.
        apiService.getProductCategoryBySlug(categorySlug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (result) -> {
                            parseProductCategories(result);

                        }, (e) -> {
                            ApiErrorHandler.HandleError(e, () -> {
                                onError(e);
                            });
                        });
    }
}
