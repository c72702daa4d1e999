/*
 * Shows the payment form for a selected e-pins product and turns its input into a transaction
 * item. onCreateView picks between the parent layout and this fragment's own layout by product id.
 * initialize fetches the views and hides the optional fields. updateHints then shows or hides
 * fields for the product once its data arrives. updateHints sets isV3 and useAccountId, and
 * onValidationSucceeded reads both to choose how the reference number is built, so updateHints
 * must run before validation.
 */
package com.allatra.digipay.ui.epins;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.allatra.digipay.R;
import com.allatra.digipay.api.ProductIds;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.ui.common.PaymentFormFragment;

import java.util.Arrays;

import net.brineren.api.models.response.ParentProduct;
import net.brineren.api.models.response.ProductV3;

public class EpinsPaymentFormFragment extends PaymentFormFragment {

    /**
     * Passed with the product name to EventUtility.createContentEvent each time updateHints runs.
     */
    private static final String EPINS = "Epins";
    private TextView productNameTv;
    private TextView productDescTv;
    private LinearLayout productContainerLl;
    private EditText mobileNumberText;
    /**
     * Set to true in updateHints when the SKU starts with "MLEGENDS" and never set back to false
     * here, so it stays true for the life of this fragment.
     */
    private boolean useAccountId = false;

    /**
     * The product id is stored under "id", and onCreateView and onValidationSucceeded read it back
     * from the arguments.
     */
    public static PaymentFormFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        EpinsPaymentFormFragment paymentFormFragment = new EpinsPaymentFormFragment();
        paymentFormFragment.setArguments(bundle);
        return paymentFormFragment;
    }

    @Override
    public void displayCurrentCredits(String credits) {
        super.displayCurrentCredits(credits);
    }

    /**
     * Reads views through getView(), so the view must already exist. Customer name and reference
     * fields start hidden, and updateHints shows the reference field again for non-V3 products.
     * Local setup runs before super.initialize().
     */
    @Override
    public void initialize() {
                productNameTv = getView().findViewById(R.id.productNameTv);
                productDescTv = getView().findViewById(R.id.productDescTv);
        mobileNumberText = getView().findViewById(R.id.mobileNumber);
                productContainerLl = getView().findViewById(R.id.descriptionLl);
                productContainerLl.setVisibility(View.VISIBLE);
                amountEt.setVisibility(View.VISIBLE);
                setFieldVisible(customerNameEt, false);
        setFieldVisible(referenceNumEt, false);
        super.initialize();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Products in MERALCO_KURYENTE_IDS keep the parent's layout. Every other product inflates
        // fragment_epins_payment_form and keeps it in rootView, where updateHints looks up the
        // progress and details views.
        String productId = getArguments().getString("id");
        if (Arrays.asList(ProductIds.MERALCO_KURYENTE_IDS).contains(productId)) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            rootView = inflater.inflate(R.layout.fragment_epins_payment_form, container, false);
            return rootView;
        }
    }


    /**
     * V3 products leave validation to the parent. The other path builds refNum in one of three
     * ways and returns early, leaving an error on the field, when it is too short.
     */
    @Override
    public void onValidationSucceeded() {
        if (isV3) {
            super.onValidationSucceeded();
        } else {
            // Clears an error left from an earlier attempt so it does not stay after a valid
            // entry.
            referenceNumEt.setError(null);
            String refNum;
            String productId = getArguments().getString("id");
            if (Arrays.asList(ProductIds.MERALCO_KURYENTE_IDS).contains(productId)) {
                refNum = referenceNumEt.getText().toString().trim();
                // Input is trimmed before the length check. updateHints caps this field at 12
                // digits, so only an entry of exactly 12 passes.
                if (refNum.length() < 12) {
                    referenceNumEt.setError("Invalid Service ID Number");
                    return;
                }
            } else {
                if (useAccountId) {
                    // The account id is passed as typed, with no trimming or length check at this
                    // point.
                    refNum = mobileNumberText.getText().toString();
                } else {
                    // getRawText gives the entry without the mask, and any spaces are also
                    // removed. A 10-digit raw entry passes the check and gets a leading "0",
                    // giving 11 characters.
                    refNum = ((MaskedEditText) referenceNumEt).getRawText().trim().replace(" ", "");
                    if (refNum.length() < 10) {
                        referenceNumEt.setError("Invalid phone number");
                        return;
                    }
                    refNum = "0" + refNum;
                }
            }
            // The trimmed customer name and convenience fee and the useAccountId flag are passed
            // along with the reference.
            presenter.createTransactionItem("0", refNum, customerNameEt.getText().toString().trim(), convenienceFeeEt.getText().toString().trim(), useAccountId);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        getBaseActivity().getSupportActionBar().setTitle(title);
    }

    /**
     * Called with the loaded product. A ProductV3 hides the progress view and builds its fields
     * from the V3 payload. Any other product shows the fixed form, with the reference field in the
     * layout chosen by product id or SKU.
     */
    @Override
    public void updateHints(ParentProduct parentProduct) {

        EventUtility.createContentEvent(parentProduct.getName(), EPINS, requireContext());
        isV3 = parentProduct instanceof ProductV3;
        if (isV3) {
            if (rootView != null && rootView.findViewById(R.id.progress_payment) != null) {
                rootView.findViewById(R.id.progress_payment).setVisibility(View.GONE);
            }
             buildDynamicLayout(((ProductV3) parentProduct).getPayloadV3());

        } else {
            if (rootView != null && rootView.findViewById(R.id.payment_form_details) != null) {
                rootView.findViewById(R.id.payment_form_details).setVisibility(View.VISIBLE);
            }
            if (rootView != null && rootView.findViewById(R.id.progress_payment) != null) {
                rootView.findViewById(R.id.progress_payment).setVisibility(View.GONE);
            }
            setFieldVisible(referenceNumEt, true);
            setFieldVisible(amountEt, false);
            setFieldVisible(mobileNumberText, false);

            // Limits the Meralco service id to 12 digits, matching the minimum length checked in
            // onValidationSucceeded.
            if (Arrays.asList(ProductIds.MERALCO_KURYENTE_IDS).contains(parentProduct.getId())) {
                setFieldHint(referenceNumEt, getString(R.string.service_id_number));
                referenceNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter[] customFilter = new InputFilter[1];
                customFilter[0] = new InputFilter.LengthFilter(12);
                referenceNumEt.setFilters(customFilter);
            } else if (parentProduct.getSku().startsWith("MLEGENDS")) {
                useAccountId = true;
                setFieldVisible(referenceNumEt, false);
                setFieldVisible(mobileNumberText, true);
            }
        }
        productNameTv.setText(parentProduct.getName());
        // When the description equals the name it is hidden, but its text is still set below.
        if (parentProduct.getName().equals(parentProduct.getDescription())) {
            productDescTv.setVisibility(View.GONE);
        }
        productDescTv.setText(parentProduct.getDescription().trim());
        // The convenience fee field appears only when the product enables it; setupConvenienceFee
        // runs only in that case.
        if (parentProduct.isConvenience_enabled()) {
            convenienceFeeEt.setVisibility(View.VISIBLE);
            setFieldVisible(convenienceFeeEt, true);
            setupConvenienceFee();
        }
        // Shown again after the non-V3 branch hid it, so the amount field ends up visible for
        // every product before it takes focus.
        amountEt.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.VISIBLE);
        amountEt.requestFocus();
        setupAmountField();
    }
}
