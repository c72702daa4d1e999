/*
 * Contract for the About screen's view; it adds nothing to BaseView.
 */
package com.allatra.digipay.ui.settings.fragment;

import com.allatra.digipay.common.base.BaseView;

public interface AboutView
        extends BaseView
{
}
