/*
 * Callbacks through which the store presenter pushes banners, user details, product categories,
 * loading state and messages into the screen, with error reporting inherited from ErrorView.
 */
package com.allatra.digipay.ui.store;

import com.allatra.digipay.common.base.ErrorView;

import java.util.List;

import net.brineren.api.models.response.Banner;
import net.brineren.api.models.response.ProductCategory;
import net.brineren.api.models.response.User;

public interface StoreView extends ErrorView {
    void getBanner(Banner banner);
    void displayUserInfo(User user);
    void setProductCategories(List<StoreItem> storeItems);
    void onItemDownloaded(ProductCategory category);
    void onLoadingDone();
    void hideUsersList();
    void showToast(String message);

}
