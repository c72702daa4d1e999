/*
 * Loads store data for a view that may be detached at any time: categories, the banner, agent and
 * branch lists and the current user come from the REST service, and results are cached in local
 * tables reached through the injected component. Most calls subscribe on the IO scheduler and
 * deliver on the Android main thread, and callbacks check getView() for null because the
 * subscriptions are never disposed and can finish after the view detaches. loadMainProducts
 * answers from cached store items and falls back to getMainProductCategories only when the cache
 * is empty or a download is forced; that method rewrites the cache and then calls
 * loadMainProducts(false) again, which now finds rows. getProductCategories works the same way
 * against the category table, downloading through parseProductCategories on a miss.
 */
package com.allatra.digipay.ui.store.presenter;

import android.annotation.SuppressLint;

import com.allatra.digipay.R;
import com.allatra.digipay.common.ApiErrorHandler;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.persistence.database.DatabaseUtil;
import com.allatra.digipay.ui.common.TransactionIconUtil;
import com.allatra.digipay.ui.store.StoreItem;
import com.allatra.digipay.ui.store.StoreView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.Banner;
import net.brineren.api.models.response.Branch;
import net.brineren.api.models.response.Child;
import net.brineren.api.models.response.Product;
import net.brineren.api.models.response.ProductCategory;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.models.response.User;
import net.brineren.api.rest.ApiService;

public class StorePresenter extends MvpBasePresenter<StoreView> {
    private ApiService apiService;
    private DigipayAccountManager digipayAccountManager;
    /**
     * The component gives access to the product, category and store item tables used as caches.
     */
    private DigipayComponent digipayComponent;


    /**
     * Built by the generated factory, which supplies all three dependencies in this order.
     */
    @Inject
    public StorePresenter(ApiService apiService, DigipayAccountManager digipayAccountManager, DigipayComponent digipayComponent) {
        this.apiService = apiService;
        this.digipayAccountManager = digipayAccountManager;
        this.digipayComponent = digipayComponent;
    }

    /**
     * Shared failure path: it clears the loading state before handing the error to the view. Any
     * exception thrown while the view processes the error is caught and printed, so it does not
     * propagate out of the Rx error callback.
     */
    private void onError(Throwable error) {
        error.printStackTrace();
        if (getView() != null) {
            getView().onLoadingDone();
            try {
                getView().processError(error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Forwards the banner only while a view is attached; otherwise the result is dropped.
     */
    private void parseBanner(Banner banner) {
        if (getView() != null) {
            getView().getBanner(banner);
        }
    }

    /**
     * Flattens a downloaded category tree. The root and each direct child go into the category
     * table, and each child is tagged with the root's slug as its parent. Each child's products
     * become ProductV3 rows carrying the root's numeric id, the requested slug as ancestor, and
     * the credits. Grandchildren are not visited.
     */
    private void parseProductCategories(ProductCategory productCategory, String categorySlug) {
        List<ProductCategory> categories = new ArrayList<>();
        categories.add(productCategory);
        for (Child child : productCategory.getChildren()) {
            child.setParentSlug(productCategory.getSlug());
            categories.add(child);

            List<ProductV3> productV3s = new ArrayList<>();
            for (Product product : child.getProducts()) {
                ProductV3 productV3 = new ProductV3();
                productV3.setId(product.getId());
                productV3.setName(product.getName());
                // The id is the root's, not the child's. For example, a root with id "12" gives
                // product_category_id 12 to every product under every child. A non-numeric id
                // throws NumberFormatException and aborts the whole parse.
                productV3.setProduct_category_id(Integer.parseInt(productCategory.getId()));
                productV3.setDescription(product.getDescription());
                productV3.setSku(product.getSku());
                productV3.setAncestor(categorySlug);
                productV3.setCredits(product.getCredits());
                productV3s.add(productV3);
            }
            // Products are inserted once per child, and this table is not cleared first, unlike
            // the category table below.
            digipayComponent.getProductDatabase().insertItems(productV3s);
        }

        // The wipe happens after the loop, so the category table ends up holding only this tree. A
        // later lookup for another slug then misses and downloads again.
        digipayComponent.getProductCategoryDatabase().deleteAllItems();
        digipayComponent.getProductCategoryDatabase().insertItems(categories);

    }

    /**
     * Copies the current user's info into a Branch record stored with the other branches. The id
     * is made a string by concatenation and the merchant id is fixed at 0. Double.parseDouble
     * throws on a null or non-numeric balance.
     */
    private void saveAsBranch(User user) {
        Branch branch = new Branch();
        branch.setId("" + user.getInfo().getId());
        branch.setEmail(user.getInfo().getEmail());
        branch.setMerchant_id(0L);
        branch.setName(user.getInfo().getName());
        branch.setContact_number(user.getInfo().getContact_number());
        branch.setBalance(Double.parseDouble(user.getBalance()));
        DatabaseUtil.saveBranches(digipayComponent, branch);
    }

    /**
     * Only the empty case is acted on: an empty agent list hides the users list, and a non-empty
     * one changes nothing here. CheckResult is suppressed because the returned Disposable is not
     * kept.
     */
    @SuppressLint("CheckResult")
    public void getAgents() {
        apiService.getAgents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(agents -> {
                            if (agents.isEmpty() && getView() != null) {
                                getView().hideUsersList();
                            }
                        },
                        error -> onError(error));
    }

    /**
     * Failures go through ApiErrorHandler.HandleError, which receives the error and a callback
     * that runs onError.
     */
    @SuppressLint("CheckResult")
    public void getBanner() {
        apiService.getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(banner -> parseBanner(banner)
                        , error -> ApiErrorHandler.HandleError(error, () -> onError(error)));
    }

    /**
     * Same handling as getAgents, applied to the list inside the branches response.
     */
    @SuppressLint("CheckResult")
    public void getBranches() {
        apiService.getBranches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(branches -> {
                            if (branches.getBranches().isEmpty() && getView() != null) {
                                getView().hideUsersList();
                            }
                        },
                        error -> onError(error));

    }

    /**
     * Converts the server's main categories into store items, filters some out, appends one local
     * entry, and replaces the store item table with the result.
     */
    @SuppressLint("CheckResult")
    public void getMainProductCategories() {
        apiService.getMainCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productCategories -> {
                            List<StoreItem> categories = new ArrayList<>();
                            for (ProductCategory productCategory : productCategories) {
                                // A category is skipped when its id is "28" or "45" or its
                                // lower-cased name contains "gift". For example, "Gift Cards"
                                // becomes "gift cards", which matches, so it is left out.
                                if (!productCategory.getId().toLowerCase().equals("28") &&
                                        !productCategory.getId().equals("45") &&
                                        !productCategory.getName().toLowerCase().contains("gift")) {
                                    StoreItem item = new StoreItem();
                                    item.setTitle(productCategory.getName());
                                    item.setIcon(TransactionIconUtil.getMainCategoryBySlug(productCategory.getSlug()));
                                    item.setId(productCategory.getSlug());
                                    categories.add(item);
                                }

                            }

                            /* add simtoolkit local */
                            StoreItem item = new StoreItem();
                            item.setTitle("Sim Toolkit");
                            item.setIcon(R.drawable.simtoolkit);
                            item.setId("-99");
                            categories.add(item);

                            // The table is replaced whole, so categories the server no longer
                            // returns disappear from the cache.
                            digipayComponent.getStoreItemDatabase().deleteAllItems();
                            digipayComponent.getStoreItemDatabase().insertItems(categories);
                            if (getView() != null) {
                                // With forceDownload false this reads back the table just written.
                                // It holds at least the local entry, so it does not start another
                                // download.
                                loadMainProducts(false);
                            }
                        },
                        error -> onError(error));

    }

    /**
     * A cache hit is delivered straight to the view. When the view is detached, the else branch
     * runs too, so a download happens even on a hit.
     */
    public void getProductCategories(String categorySlug) {
        ProductCategory productCategory = digipayComponent.getProductCategoryDatabase()
                .getProductCategoryBySlug(categorySlug);
        if (getView() != null && productCategory != null) {
            getView().onItemDownloaded(productCategory);
        } else {
            apiService.getProductCategoryBySlug(categorySlug)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(productCategories -> {
                                parseProductCategories(productCategories, categorySlug);
                                // The view gets the row read back by the requested slug, not the
                                // response object. If the stored root's slug differs from the
                                // requested one, this lookup returns null.
                                ProductCategory productCategory2 = digipayComponent.getProductCategoryDatabase()
                                        .getProductCategoryBySlug(categorySlug);
                                if (getView() != null) {
                                    getView().onItemDownloaded(productCategory2);
                                }

                            },
                            error -> onError(error));
        }
    }

    /**
     * Nothing happens while detached. Otherwise the cached user is shown at once and replaced by
     * the fresh one when the request succeeds.
     */
    public void getUserInfo() {
        if (getView() != null) {
            getView().displayUserInfo(digipayAccountManager.getUser());

            apiService.getCurrentUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                                digipayAccountManager.saveUser(user);
                                // The exact, case-sensitive type "Branch" also stores the user as
                                // a branch record. A null user type throws here.
                                if (user.getUser_type().equals("Branch")) {
                                    saveAsBranch(user);
                                }
                                if (getView() != null) {
                                    getView().displayUserInfo(user);
                                }
                            },
                            error -> ApiErrorHandler.HandleError(error, () -> onError(error))
                    );
        }
    }

    /**
     * A forced load skips the cache. Otherwise cached store items are shown when any exist, and an
     * empty table triggers the download.
     */
    public void loadMainProducts(boolean forceDownload) {

        if (forceDownload) {
            getMainProductCategories();
        } else {
            List<StoreItem> items = digipayComponent.getStoreItemDatabase().getAllItems("title");
            if (items.size() > 0) {
                getView().setProductCategories(items);
            } else {
                getMainProductCategories();
            }
        }
    }

    /**
     * Only the account manager is told; the view and the cached tables are left as they are.
     */
    public void logout() {
        digipayAccountManager.deauthorize();
    }
}
