/*
 * Drives the micro-insurance form for one injected ProductV3. init pushes the product's sku and
 * name to the attached view. startFormSubmission picks which data request to send to the view,
 * checking the sku first and the category id second. createHealthGuardTransaction packs collected
 * values with the same product into a MicroInsuranceTransactionItem, and validate flags empty
 * required inputs and counts them.
 */
package com.allatra.digipay.ui.microinsurance;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;

import com.allatra.digipay.persistence.model.MicroInsuranceTransactionItem;
import com.google.android.material.textfield.TextInputLayout;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import javax.inject.Inject;

import net.brineren.api.models.response.ProductV3;

public class MicroInsuranceFormPresenter extends MvpBasePresenter<MicroInsuranceFormView> {

    /**
     * Set once in the constructor; its sku, name and category id steer every other method.
     */
    private ProductV3 insuranceProduct;

    /**
     * Error text that validate attaches to each empty required input.
     */
    public static final String FIELD_REQUIRED = "This field is required";

    @Inject
    public MicroInsuranceFormPresenter(ProductV3 insuranceProduct) {
        this.insuranceProduct = insuranceProduct;
    }

    public MicroInsuranceTransactionItem createHealthGuardTransaction(boolean sameAdd, String purpose,
                                                     String customerFirstName, String customerLastName, String customerMiddleName,  String customerDateOfBirth,
                                                     String customerGender, String memberType, String customerCivilStatus, String street, String brgy, String city,
                                                     String province, String customerMobileNumber, String customerEmail, String benFirstName,
                                                     String benMiddleName, String benLastName,  String benDateOfBirth, String benGender, String benMobile,
                                                     String benStreetNumber, String benStreet, String benBrgy, String benCity, String benProvince,  String relationShipToMember,
                                                     String extraField1, String extraField2, String extraField3, String extraField4) {

        // All 31 parameters are forwarded unchanged and by position, with last name before middle
        // name. Since all but one are Strings, two swapped arguments here or at the caller would
        // compile and silently mix up fields.
        return MicroInsuranceTransactionItem.createHealthGuard(insuranceProduct, sameAdd, purpose, customerFirstName, customerLastName, customerMiddleName, customerDateOfBirth, customerGender, memberType,
                customerCivilStatus, street, brgy, city, province, customerMobileNumber, customerEmail, benFirstName, benMiddleName,
                benLastName, benDateOfBirth, benGender, benMobile, benStreetNumber, benStreet, benBrgy, benCity, benProvince, relationShipToMember,
                extraField1, extraField2, extraField3, extraField4);
    }

    public void init() {
        // getView() is null while no view is attached, in which case init does nothing.
        if(getView() != null) {
            getView().initForm(insuranceProduct.getSku());
            getView().setToolbarTitle(insuranceProduct.getName());
        }

    }

    /**
     * Unlike init, this calls getView() without a null check, so it must run only while a view is
     * attached.
     */
    public void startFormSubmission() {

        boolean isHealthGuard = false;

        // A sku listed in HEALTHGUARD_SKUS wins over the category: a HealthGuard sku with category
        // 47 triggers only getHealthGuardFormData.
        for(String sku: MicroInsuranceFormFragment.HEALTHGUARD_SKUS) {
            if(sku.equals(insuranceProduct.getSku())) {
                getView().getHealthGuardFormData(insuranceProduct.getSku());
                isHealthGuard = true;
                break;
            }
        }
        if(!isHealthGuard) {
            // Category 47 asks for health insurance data and 56 for MicroEnsure data. Any other
            // category with a non-HealthGuard sku sends no request at all.
            if(insuranceProduct.getProduct_category_id() == 47) {
                getView().getHealthInsuranceFormData();
            }
            else if(insuranceProduct.getProduct_category_id() == 56) {
                getView().getMicroEnsureFormData();
            }
        }
    }

    /**
     * Returns the number of empty required inputs, with 0 meaning the form passes, and sets
     * FIELD_REQUIRED on each one; errors from an earlier call are not cleared here. l1, l2 and
     * address are always checked, and street and brgy only when non-null. The trustee fields are
     * checked only when relationSpinner is non-null with a selection other than position 0, and in
     * that case the trustee layouts must be non-null.
     */
    public int validate(TextInputLayout l1, TextInputLayout l2, EditText address, TextInputLayout street, TextInputLayout brgy, Spinner relationSpinner, TextInputLayout trusteeFirstName, TextInputLayout trusteeLastName, TextInputLayout trusteeEmail) {
        int numErrors = 0;

        if (TextUtils.isEmpty(l1.getEditText().getText())) {
            l1.setError(FIELD_REQUIRED);
            numErrors++;
        }
        if (TextUtils.isEmpty(l2.getEditText().getText())) {
            numErrors++;
            l2.setError(FIELD_REQUIRED);
        }

        // address is a bare EditText, so its error shows on the field itself rather than on a
        // wrapping layout.
        if (TextUtils.isEmpty(address.getText())) {
            numErrors++;
            address.setError(FIELD_REQUIRED);
        }

        if (street != null && TextUtils.isEmpty(street.getEditText().getText())) {
            numErrors++;
            street.setError(FIELD_REQUIRED);
        }

        if (brgy != null && TextUtils.isEmpty(brgy.getEditText().getText())) {
            numErrors++;
            brgy.setError(FIELD_REQUIRED);
        }

        if (relationSpinner != null && relationSpinner.getSelectedItemPosition() != 0) {

            // Trustee first name is required only at position 2, while email and last name are
            // required at any non-zero position. Example: position 1 with all three trustee fields
            // empty adds 2, and position 2 adds 3.
            if (relationSpinner.getSelectedItemPosition() == 2) {
                if (TextUtils.isEmpty(trusteeFirstName.getEditText().getText())) {
                    numErrors++;
                    trusteeFirstName.setError(FIELD_REQUIRED);
                }
            }
            if (TextUtils.isEmpty(trusteeEmail.getEditText().getText())) {
                numErrors++;
                trusteeEmail.setError(FIELD_REQUIRED);
            }
            if (TextUtils.isEmpty(trusteeLastName.getEditText().getText())) {
                numErrors++;
                trusteeLastName.setError(FIELD_REQUIRED);
            }
        }
        return numErrors;

    }

}
