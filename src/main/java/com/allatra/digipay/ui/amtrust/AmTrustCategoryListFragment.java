/*
 * Category list for this section that keeps CategoryListFragment's behaviour; initialize only
 * calls the parent.
 */
package com.allatra.digipay.ui.amtrust;

import com.allatra.digipay.ui.common.CategoryListFragment;

public class AmTrustCategoryListFragment extends CategoryListFragment
{
    @Override
    public void initialize()
    {
        super.initialize();

    }
}
