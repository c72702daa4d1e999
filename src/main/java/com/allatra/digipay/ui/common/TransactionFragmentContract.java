/*
 * Single callback for setting a toolbar title.
 */
package com.allatra.digipay.ui.common;

public interface TransactionFragmentContract {

    void setToolbarTitle(String title);

}
