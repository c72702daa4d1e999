/*
 * Empty view contract for the phone form; adds nothing to BaseView.
 */
package com.allatra.digipay.ui.eload;

import com.allatra.digipay.common.base.BaseView;

public interface EloadFormView extends BaseView {
}
