/*
 * Hosts the micro-insurance purchase flow in one fragment container. Each navigation step replaces
 * the current fragment and adds the transaction to the back stack, so Back returns to the previous
 * screen. The product-list step records whether the chosen line is a common micro-insurance
 * product, and toPaymentForm later reads that flag to choose between the simple payment form and
 * the fuller insurance form. For that reason toMicroInsuranceProductFragment must run before
 * toPaymentForm if the flag is to reflect the current choice.
 */
package com.allatra.digipay.ui.microinsurance;

import com.allatra.digipay.R;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.TransactionActivity;

public class MicroinsuranceTransactionActivity extends TransactionActivity implements HealthGuardView {

    /**
     * Starts as false, so toPaymentForm opens MicroInsuranceFormFragment unless
     * toMicroInsuranceProductFragment has set the flag to true.
     */
    private boolean isCommonMicroInsurance = false;

    /**
     * The questionnaire answers arrive as varargs arrays of strings and are passed on unchanged to
     * CoverageFragment, along with the category id and the date of birth.
     */
    @Override
    public void toCoverage(long categoryId, String dateOfBirth, String[]... quest) {
        //display coverage fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, CoverageFragment.newInstance(categoryId,dateOfBirth,quest))
                .addToBackStack(DataConsentFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void toProductSubForm(long categoryId) {

    }

    @Override
    public void toConsentForm(long categoryId, String memberType, String dateOfBirth, String mobileNumber) {
        //display data consent fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, DataConsentFragment.newInstance(categoryId,memberType,dateOfBirth,mobileNumber))
                .addToBackStack(DataConsentFragment.class.getCanonicalName())
                .commit();


    }

    @Override
    public void toReviewMicroinsuranceForm(TransactionItem transactionItem) {

    }

    @Override
    public void toMicroInsuranceProductFragment(long productId, boolean isCommonMicroInsurance) {
        // The flag is stored on the activity rather than passed to the product fragment, so it is
        // still set when that fragment later calls toPaymentForm.
        this.isCommonMicroInsurance = isCommonMicroInsurance;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MicroInsuranceProductFragment.newInstance(productId))
                .addToBackStack(MicroInsuranceProductFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void toPaymentForm(String microInsuranceProductId) {
        // For example, toMicroInsuranceProductFragment(5, true) followed by toPaymentForm("12")
        // opens MicroInsurancePaymentFormFragment with "12" as its category id.
        if (isCommonMicroInsurance) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MicroInsurancePaymentFormFragment.newInstance(microInsuranceProductId))
                    .addToBackStack(MicroInsurancePaymentFormFragment.class.getCanonicalName())
                    .commit();
        }else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MicroInsuranceFormFragment.newInstance(microInsuranceProductId))
                    .addToBackStack(MicroInsuranceFormFragment.class.getCanonicalName())
                    .commit();
        }
    }

    @Override
    public void toProductFragment(long paramParentId) {

        // Opens the same product list as toMicroInsuranceProductFragment but leaves
        // isCommonMicroInsurance unchanged, so the next payment form follows the last value that
        // was set.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MicroInsuranceProductFragment.newInstance(paramParentId))
                .addToBackStack(MicroInsuranceProductFragment.class.getCanonicalName())
                .commit();

    }

    @Override
    public void toQuestionnaire(long categoryId) {
        //display next fragment, health guard questionaire
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, HealthGuardQuestionaireFragment.newInstance(categoryId))
                .addToBackStack(HealthGuardQuestionaireFragment.class.getCanonicalName())
                .commit();

    }

    @Override
    public void toReviewFragment(TransactionItem tItem) {
        // The transaction item is passed to the review fragment through its arguments, which
        // displays micro-insurance items with their own summary.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, MicroInsuranceReviewFragment.newInstance(tItem))
                .addToBackStack(MicroInsuranceReviewFragment.class.getCanonicalName())
                .commit();
    }
}
