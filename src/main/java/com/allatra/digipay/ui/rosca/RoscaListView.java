/*
 * View contract for the rosca list that adds nothing to BaseView.
 */
package com.allatra.digipay.ui.rosca;

import com.allatra.digipay.common.base.BaseView;

public interface RoscaListView  extends BaseView {
}
