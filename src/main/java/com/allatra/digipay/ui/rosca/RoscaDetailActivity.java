/*
 * An activity that adds no behaviour of its own to BaseActivity.
 */
package com.allatra.digipay.ui.rosca;

import com.allatra.digipay.common.base.BaseActivity;

public class RoscaDetailActivity extends BaseActivity {
}
