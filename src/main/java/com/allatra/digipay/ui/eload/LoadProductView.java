/*
 * Marker view interface for the product list page that adds nothing to BaseView.
 */
package com.allatra.digipay.ui.eload;

import com.allatra.digipay.common.base.BaseView;

public interface LoadProductView extends BaseView {
}
