/*
 * Paging callbacks: last list item shown, and a further load finished.
 */
package com.allatra.digipay;

public interface OnLastItemVisible {
    void onLastItemVisible();
    void onLoadMoreComplete();
}
