/*
 * Payment form for a product that needs a customer lookup first. Flow: the presenter calls
 * hidePaymentFormDetails to show the search area. updatePryceProduct then stores the product and
 * fills the park spinner. A search returns through updatePryceDetails, which fills and shows the
 * form. On successful validation the entered values are copied into the stored PryceProduct. The
 * inherited fields are reused here: amountEt holds the first name, referenceNumEt the last name,
 * customerNameEt the contact number and convenienceFeeEt the amount.
 */
package com.allatra.digipay.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.utility.UiUtils;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.persistence.model.TransactionItem;

import java.util.List;

import net.brineren.api.models.response.Option;
import net.brineren.api.models.response.Product;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.models.response.PryceProduct;

public class PrycePaymentFormFragment extends PaymentFormFragment implements PrycePaymentFormView {

    @BindView(R.id.search_customer)
    protected AutoCompleteTextView searchTextView;
    @BindView(R.id.searchBtn)
    protected AppCompatButton searchButton;
    @BindView(R.id.spinner_park_menu)
    protected Spinner parkSpinner;
    @BindView(R.id.customer_search_details)
    protected LinearLayout customerSearchDetails;
    @BindView(R.id.payment_form_details)
    protected LinearLayout paymentFormDetails;
    @BindView(R.id.park_spinner_layout)
    protected LinearLayout parkSpinnerLayout;


    /**
     * Latest customer search result; updatePryceDetails replaces it and onValidationSucceeded
     * writes the form values into it.
     */
    private PryceProduct pryceProduct;

    /**
     * Product from updatePryceProduct; while it is null, updatePryceDetails stores the search
     * result but shows nothing.
     */
    private Product product;

    /**
     * Park options in the same order as the spinner entries, so a spinner position is also an
     * index into this list.
     */
    private List<Option> options;

    /**
     * The id goes into the arguments under "id", where createPresenter reads it.
     */
    public static PrycePaymentFormFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);

        PrycePaymentFormFragment fragment = new PrycePaymentFormFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void addSearchListener(){
        // The search text is sent as the account number; the answer arrives later through
        // updatePryceDetails.
        searchButton.setOnClickListener(v -> {
            ((PrycePaymentFormPresenter)presenter).searchCustomer(searchTextView.getText().toString());
        });
        searchTextView.setOnTouchListener((v, event) -> {
            final int DRAWABLE_RIGHT = 2;

            // a touch on the right-hand drawable clears the search field
            if (event.getRawX() >= (searchTextView.getRight() - (searchTextView.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().right*2))) {
                // Returning true consumes the touch; any other touch returns false and edits the
                // text as usual.
                searchTextView.setText("");
                searchTextView.clearFocus();
                UiUtils.closeKeyboard((Activity) getContext());
                return true;
            }
            return false;
        });
    }

    @Override
    public void hidePaymentFormDetails() {
        paymentFormDetails.setVisibility(View.GONE);
        customerSearchDetails.setVisibility(View.VISIBLE);
        // The setters replace any earlier listeners, so calling this again does not stack
        // handlers.
        addSearchListener();
    }

    public boolean onBackPressed() {
        /*
         * Returns true when the back press is not handled here; while the payment form is shown it
         * goes back to the customer search instead and returns false.*/
        if (paymentFormDetails.getVisibility() == View.VISIBLE) {
            paymentFormDetails.setVisibility(View.GONE);
            parkSpinnerLayout.setVisibility(View.GONE);
            customerSearchDetails.setVisibility(View.VISIBLE);
            searchTextView.setText("");
            return false;
        } else
            return true;
    }

    @Override
    public void onValidationSucceeded() {
        // Each inherited field maps to one PryceProduct field, following the mapping used when the
        // hints were set.
        pryceProduct.getPryceProductData().setFirst_name(amountEt.getText().toString());
        pryceProduct.getPryceProductData().setLast_name(referenceNumEt.getText().toString());
        // Stores the id of the park at the spinner's selected position, using the shared order of
        // options and spinner entries.
        pryceProduct.getPryceProductData().setPark_id(options.get(parkSpinner.getSelectedItemPosition()).getId());
        pryceProduct.getPryceProductData().setAmount(convenienceFeeEt.getText().toString());
        pryceProduct.getPryceProductData().setContact_number(customerNameEt.getText().toString());
        presenter.createPryceTransactionItem(pryceProduct);

    }

    @Override
    public void toPaymentSubForm(TransactionItem transactionitem) {
        ((TransactionContract) getBaseActivity()).toReviewFragment(transactionitem);
    }

    @Override
    public void updatePryceDetails(ProductV3 product, PryceProduct pryceProduct) {
        // Stored before the product check, so the search result is kept even when the form cannot
        // be shown yet.
        this.pryceProduct = pryceProduct;

        if (this.product == null)
            return;

        // The name comes from the argument, while the hints below come from the payload of the
        // stored product.
        productName.setText(product.getName());

        amountEt.setHint(this.product.getPayload().getFirstName().getFieldName());
        referenceNumEt.setHint(this.product.getPayload().getLastName().getFieldName());
        customerNameEt.setHint(this.product.getPayload().getContactNumber().getFieldName());
        convenienceFeeEt.setHint(R.string.amount_);

        paymentFormDetails.setVisibility(View.VISIBLE);
        // The base initialize hid amountEt (the first name here) until updateHints, which this
        // form never calls.
        amountEt.setVisibility(View.VISIBLE);
        customerSearchDetails.setVisibility(View.GONE);
        parkSpinnerLayout.setVisibility(View.VISIBLE);
        // A first name in the result means a known customer: the name fields are filled and
        // locked, while contact number and amount stay editable; without one, all four fields are
        // cleared and enabled.
        if (pryceProduct.getPryceProductData().getFirst_name() != null) {
            amountEt.setText(pryceProduct.getPryceProductData().getFirst_name());
            referenceNumEt.setText(pryceProduct.getPryceProductData().getLast_name());
            customerNameEt.setText(pryceProduct.getPryceProductData().getContact_number());
            convenienceFeeEt.setText(pryceProduct.getPryceProductData().getAmount());
            amountEt.setEnabled(false);
            referenceNumEt.setEnabled(false);
        } else {
            amountEt.setText("");
            referenceNumEt.setText("");
            customerNameEt.setText("");
            convenienceFeeEt.setText("");
            amountEt.setEnabled(true);
            referenceNumEt.setEnabled(true);
        }

    }

    @Override
    public void updatePryceProduct(Product product) {
        this.product = product;
        // convenienceFeeEt holds the amount here; its rule is also the form's only rule, and the
        // validator throws when it has none.
        dynamicLayoutCreator.configureAmountField(convenienceFeeEt);

        // The names are copied in list order; for options "A", "B", picking the second spinner row
        // later selects options.get(1).
        options = product.getPayload().getPark().getOptions();
        String[] spinnerStrings = new String[options.size()];
        for (int i = 0; i < options.size(); i ++)
            spinnerStrings[i] = options.get(i).getName();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_spinner_item, spinnerStrings);
        parkSpinner.setAdapter(adapter);
    }

    @NonNull
    @Override
    public PaymentFormPresenter<PaymentFormView> createPresenter() {
        // Only the "id" string argument feeds the module, so the fragment must have been made with
        // newInstance(String).
        return getBaseActivity().getPanaloApplication().getPanaloComponent()
                .plus(TransactionModule.newProductModule(getArguments().getString("id")))
                .getPrycePaymentFormPresenter();
    }
}
