/*
 * Calls the presenter makes on the form: setup with sku and title, and one request per form type
 * to gather its data.
 */
package com.allatra.digipay.ui.microinsurance;

import com.allatra.digipay.common.base.BaseView;

public interface MicroInsuranceFormView extends BaseView {

    void getHealthInsuranceFormData();

    void getMicroEnsureFormData();

    void initForm(String sku);

    void getHealthGuardFormData(String sku);

    void setToolbarTitle(String name);

    void getLifeInsuranceFormData();
}
