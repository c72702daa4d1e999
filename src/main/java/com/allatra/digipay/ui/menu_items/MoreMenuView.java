/*
 * Callbacks the presenter drives on the more-menu screen; errors come through ErrorView.
 */
package com.allatra.digipay.ui.menu_items;

import com.allatra.digipay.common.base.ErrorView;

import net.brineren.api.models.response.User;

public interface MoreMenuView extends ErrorView {
    public void getUserInfo(User user);
    public void reloadItems(boolean isMaster, boolean canAddSubAgents);
    public void showMenuItems();
    public void showToast(String message);
}
