/*
 * Shows the payment form for mobile-money products on top of the shared payment form fragment.
 * `initialize` hides the reference field, the customer-name field and the product container.
 * `updateHints` then inspects the product type. It either builds a dynamic layout for `ProductV3`
 * or shows the numeric reference field, and it records the result in `isV3`.
 * `onValidationSucceeded` reads `isV3`: V3 products go through the parent flow, while other
 * products are checked for a phone number of at least ten digits before
 * `createMobileMoneyTransaction` is called. `updateHints` therefore has to run before validation
 * so the chosen path matches the form on screen.
 */
package com.allatra.digipay.ui.mobile_money;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.allatra.digipay.R;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.ui.common.PaymentFormFragment;

import net.brineren.api.models.response.ParentProduct;
import net.brineren.api.models.response.ProductV3;

public class MobileMoneyPaymentFragment extends PaymentFormFragment{

    private static final String MOBILE_MONEY = "Mobile Money";

    /**
     * The product id is stored in the fragment arguments under the key "id", so it survives the
     * fragment being recreated.
     */
    public static MobileMoneyPaymentFragment newInstance(String id) {
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        MobileMoneyPaymentFragment fragment = new MobileMoneyPaymentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initialize() {
        super.initialize();
        setFieldVisible(referenceNumEt, false);
        setFieldVisible(customerNameEt, false);
        productContainerLl.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept in `rootView`, which `updateHints` later searches for the progress
        // view and the details view.
        rootView = inflater.inflate(R.layout.fragment_epins_payment_form, container, false);
        return rootView;
    }

    @Override
    public void onValidationSucceeded() {
        // Clears any earlier "Invalid number" error, so a corrected entry no longer shows it.
        referenceNumEt.setError(null);

        if (isV3) {
            super.onValidationSucceeded();
            return;
        }

        // `getRawText` drops the mask's literal characters, and spaces are removed as well, so
        // only the typed digits are left. The cast assumes the layout's reference field is a
        // `MaskedEditText`.
        String phone = ((MaskedEditText) referenceNumEt).getRawText().trim().replace(" ","");

        // Fewer than ten characters sets an error and stops here without creating a transaction.
        // Ten or more characters pass on unchanged.
        if (phone.length() < 10) {
            referenceNumEt.setError("Invalid number");
            return;
        }

        String amount = amountEt.getText().toString().trim();
        String customerName = customerNameEt.getText().toString().trim();
        // The names are shifted by one: member `field3` is sent as the transaction id, and
        // `field4` to `field6` are sent as `field2` to `field4`. The member `field3` is still the
        // one read here, because the local variable of the same name is only declared afterwards.
        String transactionId = field3.getText().toString().trim();
        String field2 = field4.getText().toString().trim();
        String field3 = field5.getText().toString().trim();
        String field4 = field6.getText().toString().trim();
        String convenienceFee = convenienceFeeEt.getText().toString().trim();

        // The presenter takes its arguments by position, so this order has to match its signature.
        presenter.createMobileMoneyTransaction(amount, phone, customerName,
                transactionId, field2, field3, field4, convenienceFee);
    }

    @Override
    public void setToolbarTitle(String title) {
        getBaseActivity().getSupportActionBar().setTitle(title);
    }

    @Override
    public void updateHints(ParentProduct parentProduct) {
        EventUtility.createContentEvent(parentProduct.getName(), MOBILE_MONEY,requireContext());

        // `isV3` decides both which layout is built here and which validation path is taken later.
        isV3 = parentProduct instanceof ProductV3;

        // Hides the loading indicator once the product is known. The null checks cover a view that
        // has not been created yet, or a layout that lacks this id.
        if (rootView != null && rootView.findViewById(R.id.progress_payment) != null)
            rootView.findViewById(R.id.progress_payment).setVisibility(View.GONE);
        if (isV3) {
            ProductV3 productV3 = (ProductV3) parentProduct;
            // V3 products build their fields from the payload, so the fixed reference field stays
            // hidden, as `initialize` left it.
            buildDynamicLayout(productV3.getPayloadV3());
        } else {
            if (rootView != null && rootView.findViewById(R.id.payment_form_details) != null)
                rootView.findViewById(R.id.payment_form_details).setVisibility(View.VISIBLE);
            setFieldVisible(referenceNumEt, true);
            referenceNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            // A name containing "smart money" in any case, or the id "126", switches the field to
            // a 16-digit account number grouped in fours. For example, typing 1234567812345678
            // displays as 1234-5678-1234-5678.
            if (parentProduct.getName()
                    .toLowerCase()
                    .contains("smart money")
                    || parentProduct.getId().equals("126")) {
                setFieldHint(referenceNumEt,getString(R.string.account_number));
                MaskedEditText maskedEditText = (MaskedEditText) referenceNumEt;
                maskedEditText.setHint(null);
                maskedEditText.setHint("################");
                maskedEditText.setMask("####-####-####-####");
            }
        }

        // The convenience fee field is only shown and set up when the product enables it.
        // Otherwise it keeps its earlier visibility.
        if (parentProduct.isConvenience_enabled()) {
            convenienceFeeEt.setVisibility(View.VISIBLE);
            setupConvenienceFee();
        }

        amountEt.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.VISIBLE);

        // Runs for both V3 and non-V3 products, after the layout is settled, so the amount field
        // gets focus last.
        setupAmountField();
        amountEt.requestFocus();
    }
}
