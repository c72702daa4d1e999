/*
 * Shows the review screen for a transaction passed in the arguments under "transaction". For
 * micro-insurance items it fills the fields itself: the merchant label gets a product brand, the
 * reference label holds a multi-line summary of the applicant, the contact row shows the mobile
 * number, and the amount row is hidden. Any other item type falls back to the parent's display.
 */
package com.allatra.digipay.ui.microinsurance;

import android.os.Bundle;
import android.view.View;

import com.allatra.digipay.persistence.model.MicroInsuranceTransactionItem;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.common.PaymentReviewFragment;

import net.brineren.api.models.response.ParentProduct;

public class MicroInsuranceReviewFragment extends PaymentReviewFragment{

    public static MicroInsuranceReviewFragment newInstance(TransactionItem tItem){
        MicroInsuranceReviewFragment fragment = new MicroInsuranceReviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("transaction", tItem);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void displayTransaction() {
        ParentProduct product = transactionItem.getParentProduct();

        if (transactionItem instanceof MicroInsuranceTransactionItem){
            MicroInsuranceTransactionItem microInsuranceTransactionItem = (MicroInsuranceTransactionItem) transactionItem;
            // The layout depends on the product name: a name containing this marker gets the
            // second summary, which adds the member type, and any other name gets the first.
            if (!product.getName().contains("HealthGuard")) {
                merchantLabelTv.setText("DigiProtec+");
                // The arguments follow the placeholders in order, with last name before first
                // name, giving for example "Name: Cruz, Ana".
                referenceLabelTv.setText(String.format("Name: %s, %s\n\nDate of Birth: %s\n\nGender: %s\n\nCivil Status: %s\n\nEmail Address: %s\n\nAddress: %s",
                        microInsuranceTransactionItem.getLast_name(),
                        microInsuranceTransactionItem.getFirst_name(),
                        microInsuranceTransactionItem.getDate_of_birth(),
                        microInsuranceTransactionItem.getGender(),
                        microInsuranceTransactionItem.getCivil_status(),
                        microInsuranceTransactionItem.getEmail_address(),
                        microInsuranceTransactionItem.getAddress()));
            }
            else {
                merchantLabelTv.setText("HealthGuard");
                referenceLabelTv.setText(String.format("Name: %s, %s\n\nMember Type: %s\n\nDate of Birth: %s\n\nGender: %s\n\nCivil Status: %s\n\nEmail Address: %s\n\nAddress: %s",
                        microInsuranceTransactionItem.getLast_name(),
                        microInsuranceTransactionItem.getFirst_name(),
                        microInsuranceTransactionItem.getMember_type(),
                        microInsuranceTransactionItem.getDate_of_birth(),
                        microInsuranceTransactionItem.getGender(),
                        microInsuranceTransactionItem.getCivil_status(),
                        microInsuranceTransactionItem.getEmail_address(),
                        microInsuranceTransactionItem.getAddress()
                ));

            }
            // The reference number goes into the reference value slot, while the reference label
            // above now holds the applicant summary.
            contactNumLabelTv.setText("Mobile Number: ");
            referenceValueTv.setText(microInsuranceTransactionItem.getReferenceNumber());
            contactNumValueTv.setText(microInsuranceTransactionItem.getMobile_number());



            // The value slot shows the full product name, while the label set above shows only the
            // brand.
            merchantValueTv.setText(product.getName());

            // Both the amount and its label are hidden, so no price row is shown for these items.
            amountTv.setVisibility(View.GONE);
            amountLabelTv.setVisibility(View.GONE);
        }
        else {
            super.displayTransaction();
        }
    }
}
