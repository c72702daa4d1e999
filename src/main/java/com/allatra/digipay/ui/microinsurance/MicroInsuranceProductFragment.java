/*
 * Shows the products of one stored category for micro-insurance by reusing the generic product
 * list and changing only its heading. The factory passes the category id as a long under "id".
 */
package com.allatra.digipay.ui.microinsurance;

import android.os.Bundle;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.common.RealmProductListFragment;

public class MicroInsuranceProductFragment extends RealmProductListFragment {

    public static MicroInsuranceProductFragment newInstance(long realmCategoryId){
        Bundle args = new Bundle();
        args.putLong("id", realmCategoryId);
        MicroInsuranceProductFragment fragment = new MicroInsuranceProductFragment();
        fragment.setArguments(args);

        return fragment;

    }


    @Override
    public void initialize() {
        super.initialize();
        // Set after the parent's initialize, so this heading replaces whatever text the parent put
        // there.
        chooseProductLabelTv.setText(R.string.choose_insurance);
       }

}
