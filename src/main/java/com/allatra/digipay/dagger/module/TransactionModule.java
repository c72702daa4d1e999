/*
 * Supplies the presenters for payment forms, category lists, eload selection, payment review and
 * grouped products, each built from data held by one module instance. Each constructor, or
 * newProductModule, fills just one of productId, categoryId, catId, catIds, transactionItem or
 * groupedProduct. Each @Provides method reads only the field it needs, so a module must be built
 * with the input that matches the screen it serves. Product and category rows come from the
 * product and category databases reached through DigipayComponent, looked up by string ids.
 */
package com.allatra.digipay.dagger.module;

import com.allatra.digipay.common.GroupedProduct;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.common.CategoryListPresenter;
import com.allatra.digipay.ui.common.NestedCategoryListPresenter;
import com.allatra.digipay.ui.common.PaymentFormPresenter;
import com.allatra.digipay.ui.common.PaymentReviewPresenter;
import com.allatra.digipay.ui.common.PaymentSubFormPresenter;
import com.allatra.digipay.ui.common.PrycePaymentFormPresenter;
import com.allatra.digipay.ui.common.RealmProductListPresenter;
import com.allatra.digipay.ui.eload.EloadSelectPresenter;
import com.allatra.digipay.ui.epins.GroupedProductListPresenter;
import com.allatra.digipay.ui.microinsurance.MicroInsuranceFormPresenter;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.ProductCategory;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.rest.ApiService;

@dagger.Module
public class TransactionModule {
    /**
     * Read by the three payment-form providers; set by newProductModule or setProductId.
     */
    private String productId;
    /**
     * Passed to both category-list presenters; set by the String constructor or setCategoryId.
     */
    private String categoryId;
    /**
     * Category id for the product-list, grouped-product and grouped-list providers; it stays 0
     * when another constructor is used, and is turned into a string key by appending it to an
     * empty string, so 42 becomes "42".
     */
    private long catId;
    /**
     * Ids read by provideEloadSelectPresenter; the module must be built with the long[]
     * constructor before that provider runs, because the array's length is read directly.
     */
    private long[] catIds;
    /**
     * Either passed in by the GroupedProduct constructor or filled lazily by
     * provideGroupedProduct, then reused on later calls.
     */
    private GroupedProduct groupedProduct;
    /**
     * The same object is handed to both the payment-review and the payment-sub-form presenters.
     */
    private TransactionItem transactionItem;

    /**
     * Leaves every field at its default, so the caller must set the needed one afterwards, as
     * newProductModule does.
     */
    public TransactionModule() {
    }

    /**
     * Builds a module for one product; only the payment-form providers read the id it sets.
     */
    public static TransactionModule newProductModule(String productId) {
        TransactionModule productModule = new TransactionModule();
        productModule.setProductId(productId);
        return productModule;
    }

    @Provides
    public PaymentFormPresenter providePaymentFormPresenter(DigipayAccountManager digipayAccountManager,
                                                            DigipayComponent digipayComponent,
                                                            ApiService apiService) {
        // The product is fetched by id when the presenter is provided, so each call reads the
        // database again.
        ProductV3 productV3 = digipayComponent.getProductDatabase().getProductById(productId);
        return new PaymentFormPresenter<>(productV3, digipayAccountManager, digipayComponent, apiService);
    }

    @Provides
    public PrycePaymentFormPresenter providePrycePaymentFormPresenter(ApiService apiService,
                                                                      DigipayAccountManager digipayAccountManager,
                                                                      DigipayComponent digipayComponent) {
        ProductV3 productV3 = digipayComponent.getProductDatabase().getProductById(productId);

        return new PrycePaymentFormPresenter<>(productV3,
                digipayAccountManager,
                digipayComponent,
                apiService);
    }


    @Provides
    public MicroInsuranceFormPresenter provideMicroInsuranceFormPresenter(DigipayComponent digipayComponent) {
        ProductV3 productV3 = digipayComponent.getProductDatabase().getProductById(productId);
        return new MicroInsuranceFormPresenter(productV3);
    }


    @Provides
    public CategoryListPresenter provideCategoryListPresenter(ApiService apiService, DigipayComponent digipayComponent) {
        return new CategoryListPresenter(categoryId, apiService, digipayComponent);
    }

    @Provides
    public NestedCategoryListPresenter provideNestedCategoryListPresenter(ApiService apiService, DigipayComponent digipayComponent) {
        return new NestedCategoryListPresenter(categoryId, apiService, digipayComponent);
    }

    @Provides
    public EloadSelectPresenter provideEloadSelectPresenter(DigipayComponent digipayComponent) {
        // Categories are collected in catIds order. An id with no cached category row is skipped,
        // so the list can be shorter than catIds: ids {3, 7} with only 7 cached gives one
        // category.
        List<ProductCategory> productCategories = new ArrayList<>();
        if (catIds.length>0) {
            for (long id: catIds) {
                ProductCategory productCategory = digipayComponent.getProductCategoryDatabase().getProductCategoryById(id + "");
                if (productCategory != null) {
                    // Each kept category gets its products attached before it is added, with the
                    // id turned into a string key such as "7".
                    productCategory.setProductV3s(digipayComponent.getProductDatabase().getProductsByCategoryId("" +id));
                    productCategories.add(productCategory);
                }
            }
        }


        return new EloadSelectPresenter(productCategories);
    }

    @Provides
    public PaymentReviewPresenter providePaymentReviewPresenter(ApiService apiService,
                                                                DigipayAccountManager digipayAccountManager) {
        // This presenter and the sub-form presenter share the one TransactionItem held by this
        // module.
        return new PaymentReviewPresenter(transactionItem, apiService, digipayAccountManager);
    }

    @Provides
    public PaymentSubFormPresenter providePaymentSubFormPresenter(ApiService apiService) {
        return new PaymentSubFormPresenter(transactionItem, apiService);
    }

    @Provides
    public RealmProductListPresenter provideProductListPresenter(DigipayComponent digipayComponent) {
        // Both lookups use catId as a decimal string key.
        ProductCategory productCategory = digipayComponent.getProductCategoryDatabase().getProductCategoryById(catId + "");
        List<ProductV3> productV3s = digipayComponent.getProductDatabase().getProductsByCategoryId(catId + "");
        // Products are attached only when both the category and its product list exist; the
        // presenter still receives the category, which may be null.
        if (productV3s != null && productCategory != null) {
            productCategory.setProductV3s(productV3s);
        }
        return new RealmProductListPresenter(digipayComponent, productCategory);
    }

    @Provides
    public GroupedProduct provideGroupedProduct(DigipayComponent digipayComponent) {

        // The field acts as a cache: a group passed in or built earlier is returned as is, without
        // touching the databases.
        if (groupedProduct == null) {
            ProductCategory productCategory = digipayComponent.getProductCategoryDatabase().getProductCategoryById(catId + "");

            List<ProductV3> productV3s = digipayComponent.getProductDatabase().getProductsByCategoryId(catId + "");
            // When the products query yields null, no group is built, and the next call tries the
            // lookup again.
            if (productV3s != null) {
                // The list is copied, so the GroupedProduct does not share the product list. The
                // name is empty when the category row is not cached.
                groupedProduct = new GroupedProduct(productCategory != null ? productCategory.getName() : "",
                        new ArrayList<>(productV3s));
            }
        }
        // Never null: the products query gives a list, empty when nothing is cached.
        return groupedProduct;
    }


    @Provides
    public GroupedProductListPresenter provideGroupedProductListPresenter(DigipayComponent digipayComponent) {

        // Products are attached only when the category row exists; otherwise the presenter is
        // given null.
        ProductCategory productCategory = digipayComponent.getProductCategoryDatabase().getProductCategoryById(catId + "");
        if (productCategory != null) {
            productCategory.setProductV3s(digipayComponent.getProductDatabase().getProductsByCategoryId("" + catId));
        }
        return new GroupedProductListPresenter(productCategory, digipayComponent);
    }


    /**
     * Affects only presenters provided after the call, because each payment-form provider reads
     * productId when it runs.
     */
    public void setProductId(String productId) {
        this.productId = productId;

    }


    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * For the category-list presenters; the other fields keep their defaults.
     */
    public TransactionModule(String categoryId) {
        this.categoryId = categoryId;
    }

    public TransactionModule(long catId) {
        this.catId = catId;
    }

    /**
     * For provideEloadSelectPresenter; the array reference is kept as given, so later changes the
     * caller makes to it show up in the next lookup.
     */
    public TransactionModule(long[] catIds) {
        this.catIds = catIds;
    }

    /**
     * For the review and sub-form presenters.
     */
    public TransactionModule(TransactionItem transactionItem) {
        this.transactionItem = transactionItem;
    }

    /**
     * Preloads the grouped product, so provideGroupedProduct returns it without any lookup.
     */
    public TransactionModule (GroupedProduct groupedProduct) {
        this.groupedProduct = groupedProduct;
    }
}
