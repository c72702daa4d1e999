/*
 * Loads the e-load category tree for the network picker. It prefers rows cached in the local
 * product category database and calls the API when refreshing or when the cache is empty. The API
 * result is flattened: the root and its children go into the category table, each child's products
 * are converted to ProductV3 and saved, and the children are sent to the view. Results are
 * observed on the Android main thread, so the database writes in parseProductCategories run there
 * too. Errors pass through ApiErrorHandler to processError on the view.
 */
package com.allatra.digipay.ui.eload;

import android.annotation.SuppressLint;

import com.allatra.digipay.common.ApiErrorHandler;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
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

public class EloadNetworkSelectPresenter extends MvpBasePresenter<EloadNetworkSelectView> {


    private ApiService apiService;
    private DigipayComponent digipayComponent;

    @Inject
    public EloadNetworkSelectPresenter(ApiService apiService, DigipayComponent digipayComponent) {
        this.apiService = apiService;
        this.digipayComponent = digipayComponent;
    }


    /**
     * The view may already be detached. Any exception thrown by processError is caught and printed
     * so it does not escape the Rx error callback.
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
     * Builds childCategory with the root at index 0 followed by each child. Every child is tagged
     * with the root's slug as its parent slug, the value updateCategories later filters on.
     */
    private void parseProductCategories(ProductCategory productCategory) {
        List<ProductCategory> childCategory = new ArrayList<>();
        childCategory.add(productCategory);

        for (Child cats : productCategory.getChildren()) {
            cats.setParentSlug(productCategory.getSlug());
            childCategory.add(cats);
            List<ProductV3> products = new ArrayList<>();
            for (Product child : cats.getProducts()) {
                ProductV3 model = new ProductV3();
                model.setId(child.getId());
                model.setName(child.getName());
                // The child's string id becomes the product's category id; Integer.parseInt throws
                // on a non-numeric id.
                model.setProduct_category_id(Integer.parseInt(cats.getId()));
                model.setDescription(child.getDescription());
                model.setCredits(child.getCredits());
                model.setSku(child.getSku());
                model.setConvenience_enabled(child.isConvenience_enabled());
                model.setAncestor("e-load");
                // eload_category is copied only when the product's payload carries a mobile
                // number.
                if (child.getPayload().getMobileNumber() != null) {
                    model.setEload_category(child.getPayload().getMobileNumber().getEload_category());
                }
                products.add(model);
            }

            // Products are saved per child as each child is processed, before the categories are
            // written.
            digipayComponent.getProductDatabase().insertItems(products);

        }
        // Clearing runs before insertion, so the rows just inserted are not removed.
        digipayComponent.getProductCategoryDatabase().deleteAllItems();
        digipayComponent.getProductCategoryDatabase().insertItems(childCategory);
        // A size of 1 means the root had no children. That case is logged to Crashlytics, and the
        // view shows an error and closes. Otherwise the root at index 0 is dropped, so a root with
        // 3 children sends 3 categories to displayProducts.
        if (childCategory.size() <= 1) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("ELOAD NULL"));
            if (getView() != null) {
                getView().showError("Unable to get load data, please try again");
                getView().closeActivity();
            }
            return;
        } else {
            childCategory.remove(0);
        }

        if (getView() != null) {
            getView().displayProducts(childCategory);
        }
    }

    /**
     * The two array values fill the two placeholders in order: name != "Others" and parent_slug =
     * "e-load", sorted by name. Returns true only when rows were found and displayed. getView() is
     * not null-checked here.
     */
    private boolean updateCategories() {
        String categorySlug[] = {"Others", "e-load"};
        List<ProductCategory> items =
                digipayComponent.getProductCategoryDatabase().getAllItemsByMultipleSelection(categorySlug, "name != ? AND parent_slug =? ", "name ASC");

        if (items.size() > 0) {
            getView().displayProducts(items);
            return true;
        } else return false;
    }

    @SuppressLint("CheckResult")
    public void init(boolean isRefresh) {

        // With isRefresh true, the cache is not read at all because of short-circuiting. Otherwise
        // the API is called only when updateCategories finds nothing.
        if (isRefresh || !updateCategories()) {
            apiService.getProductCategory("e-load")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            productCategory -> parseProductCategories(productCategory),
                            t -> ApiErrorHandler.HandleError(t, () -> onError(t))
                    );
        }
    }


}
