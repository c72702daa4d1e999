/*
 * Fetches a category by slug through the V4 endpoint, stores its children and their products, and
 * shows the children. getProductCategories sends the request only for the slugs lex-services and
 * microinsurance, ignoring case; for any other slug no request is made. parseProductCategories
 * handles the result on the main thread: it writes the products, replaces the category table with
 * the children and passes them to the view in response order. The class keeps its own copies of
 * the constructor arguments because the parent's fields and helpers are private.
 */
package com.allatra.digipay.ui.common;

import android.annotation.SuppressLint;

import com.allatra.digipay.common.ApiErrorHandler;
import com.allatra.digipay.dagger.component.DigipayComponent;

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

public class NestedCategoryListPresenter extends CategoryListPresenter {
    private ApiService apiService;
    private String categorySlug;
    private DigipayComponent digipayComponent;

    @Inject
    public NestedCategoryListPresenter(String categorySlug,
                                 ApiService apiService,
                                 DigipayComponent digipayComponent) {
        super(categorySlug, apiService, digipayComponent);
        this.apiService = apiService;
        this.categorySlug = categorySlug;
        this.digipayComponent = digipayComponent;
    }

    /**
     * Reports a failure to an attached view; an exception from processError is printed and
     * swallowed so it stays inside the Rx error callback.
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
     * The root category itself is neither stored nor shown here; only its children are, each
     * tagged with the root's slug as parent slug.
     */
    private void parseProductCategories(ProductCategory productCategory) {
        List<ProductCategory> parsedCategory = new ArrayList<>();
        for (Child productChildCategory : productCategory.getChildren()) {
            productChildCategory.setParentSlug(productCategory.getSlug());
            parsedCategory.add(productChildCategory);
            List<ProductV3> productV3s = new ArrayList<>();
           // A child without a product list is allowed; an empty list is then inserted for it.
           if (productChildCategory.getProducts() != null) {
               for (Product product : productChildCategory.getProducts()) {
                   ProductV3 p = new ProductV3();
                   p.setId(product.getId());
                   p.setName(product.getName());
                   // A non-numeric child id throws NumberFormatException here, which RxJava hands
                   // to the error callback of getProductCategories.
                   p.setProduct_category_id(Integer.parseInt(productChildCategory.getId()));
                   p.setDescription(product.getDescription());
                   p.setSku(product.getSku());
                   p.setAncestor(categorySlug);
                   productV3s.add(p);
               }
           }
            digipayComponent.getProductDatabase().insertItems(productV3s);
        }
        // Clearing first leaves the table holding only this response's children.
        digipayComponent.getProductCategoryDatabase().deleteAllItems();
        digipayComponent.getProductCategoryDatabase().insertItems(parsedCategory);
        // The view gets the children in the order of the response, not sorted.
        if (getView() != null) {
            getView().setCategories(parsedCategory);
        }
        updateCategories();
    }

    /**
     * Returns true when the table holds a child of categorySlug not named Others. Those children
     * are ordered by name with SQLite's default case-sensitive sort, so uppercase names come
     * before lowercase ones, and the Others entry is appended when present.
     */
    private boolean updateCategories() {
        List<ProductCategory> products = digipayComponent.getProductCategoryDatabase()
                .getAllItemsByMultipleSelection(new String[] {"Others", categorySlug},
                        "name != ? AND parent_slug =? ", "name ASC");
        if (products.size() > 0) {
            List<ProductCategory> myDigital = digipayComponent.getProductCategoryDatabase()
                    .getAllItemsByMultipleSelection(new String[] {"Others", categorySlug},
                            "name =? AND parent_slug =? ", null);
            if (myDigital.size() > 0) {
                products.add(myDigital.get(0));
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getProductCategories() {
        // Only these two slugs, compared ignoring case, start a request.
        if (categorySlug.equalsIgnoreCase("lex-services") || categorySlug.equalsIgnoreCase("microinsurance")) {
            apiService.getProductCategoryBySlugV4(categorySlug)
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
}
