/*
 * The four top-level sections the app's navigation can select.
 */
package com.allatra.digipay.common;

public enum NavigationItem {
    STORE,
    SALES,
    NOTIFICATION,
    MORE
}
