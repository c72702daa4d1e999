/*
 * Runs the bank deposit flow inside one fragment container: each step replaces the current
 * fragment and is pushed on the back stack, so Back returns to the previous step. The amount
 * screen calls selectBank, and the bank list calls toBankPaymentForm. The two overrides let the
 * shared transaction base class open the product and review steps.
 */
package com.allatra.digipay.ui.bank_deposit;

import com.allatra.digipay.R;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.TransactionActivity;
import com.allatra.digipay.ui.microinsurance.MicroInsuranceProductFragment;

public class BankDepositActivity extends TransactionActivity {
    @Override
    public void toProductFragment(long id) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, BankDepositFragment.newInstance(id))
                .addToBackStack(MicroInsuranceProductFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void toReviewFragment(TransactionItem transactionItem) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, BankPaymentReviewFragment.newInstance(transactionItem))
                .addToBackStack(BankPaymentReviewFragment.class.getCanonicalName())
                .commit();
    }
    /**
     * Called from the amount screen with the gateway product's id, its lower-case name and the
     * amount text as typed; the back stack entry is named after the bank list.
     */
    public void selectBank(String id, String NDDCMETHOD, String amount){
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(BankListFragment.class.getCanonicalName())
                .replace(R.id.fragment_container, BankListFragment.newInstance(id, NDDCMETHOD, amount))
                .commit();
    }
    /**
     * Called when a bank is tapped: productBank is the bank's name and instutionCode is its code.
     */
    public void toBankPaymentForm(String id,String productBank,String instutionCode, String amount){
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, BankPaymentFormFragment.newInstance(id, productBank, instutionCode, amount))
                .addToBackStack(BankPaymentFormFragment.class.getCanonicalName())
                .commit();

    }
}
