/*
 * Callbacks a presenter uses to drive a user list screen. U is the detail result type and T the
 * list item type; implementers may leave unused callbacks empty.
 */
package com.allatra.digipay.ui.users;

import com.allatra.digipay.common.base.BaseView;

import java.util.List;

public interface UserListView<U, T> extends BaseView {

    void initAdapter(List<T> items);

    void loadSuccess(double finalBalance);

    void setRefreshStatus(boolean status);

    void setActiveStatus(boolean isActive);

    void displayUserDetail(U result);

    void displayFeature(String feature);

}
