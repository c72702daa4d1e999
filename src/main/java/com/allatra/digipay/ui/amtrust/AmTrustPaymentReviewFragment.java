/*
 * Shows the review screen for a mobile-insurance purchase. It reads the transaction from the
 * fragment arguments and fills the inherited review views, and a horizontal slider submits the
 * payment. newInstance stores the item under "transaction", and displayTransaction reads it back
 * from there. Most reference and contact rows are hidden, and the customer's details are shown as
 * HTML in the convenience-fee label instead.
 */
package com.allatra.digipay.ui.amtrust;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.allatra.digipay.R;
import com.allatra.digipay.persistence.model.MobileInsuranceTransactionItem;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.common.PaymentReviewFragment;

import java.text.NumberFormat;
import java.util.Locale;

import net.brineren.api.models.response.Payload;
import net.brineren.api.models.response.Product;

public class AmTrustPaymentReviewFragment extends PaymentReviewFragment
{

    public static AmTrustPaymentReviewFragment newInstance(TransactionItem transactionItem)
    {
        AmTrustPaymentReviewFragment paymentReviewFragment = new AmTrustPaymentReviewFragment();
        Bundle bundle = new Bundle();

        // The key must match the one displayTransaction reads; the item has to be Serializable to
        // go into the Bundle.
        bundle.putSerializable("transaction", transactionItem);
        paymentReviewFragment.setArguments(bundle);
        return paymentReviewFragment;
    }

    @Override
    public void displayTransaction()
    {
        Bundle bundle = getArguments();

        transactionItem = (TransactionItem)bundle.getSerializable("transaction");
        // Requires a MobileInsuranceTransactionItem; any other TransactionItem type fails this
        // cast with a ClassCastException.
        MobileInsuranceTransactionItem miTransactionItem = (MobileInsuranceTransactionItem)transactionItem;


        NumberFormat currencyFormat   = NumberFormat.getCurrencyInstance(new Locale("en", "PH"));
        // The price comes from the product's credits string. For example, "150" parses to 150.0
        // and is shown with two decimals in Philippine peso format; a non-numeric value throws
        // NumberFormatException.
        double amountToPay            = Double.parseDouble(transactionItem.getParentProduct().getCredits());

        amountTv.setText(currencyFormat.format(amountToPay));



        // The parent product must be a brineren Product so its payload labels can be read.
        Product product = (Product)transactionItem.getParentProduct();
        Payload payload = product.getPayload();

        // When field1 is empty the label falls back to "Mobile Number: ".
        if(!TextUtils.isEmpty(payload.getField1()))
            referenceLabelTv.setText(payload.getField1() + ": ");
        else
            referenceLabelTv.setText("Mobile Number: ");
        if(TextUtils.isEmpty(payload.getField2()))
        {
            contactNumLabelTv.setVisibility(View.GONE);
            contactNumValueTv.setVisibility(View.GONE);
        }

        merchantLabelTv.setText("Product Name:");



        // Line breaks in the HTML become separate lines once Html.fromHtml renders the string
        // below.
        String microInsuranceDetails="<b>First Name:</b> "+transactionItem.getFirstName()+"<br>"+
                "Last Name: "+transactionItem.getLastName()+"<br>"+
                "Address: "+miTransactionItem.getBuilding()+" "+miTransactionItem.getBrgy()+" "+miTransactionItem.getCity()+"<br>"+
                "Email: "+transactionItem.getEmailAddress()+"<br>"+
                "Mobile: "+transactionItem.getMobileNumber()+"<br>"+
                "Model: "+miTransactionItem.getModel()+"<br>"+
                "Make: "+miTransactionItem.getMake()+"<br>"+
                "Value: "+miTransactionItem.getValue()+"<br>"+
                "Invoice: "+miTransactionItem.getInvoiceNumber()+"<br>"+
                "Serial: "+miTransactionItem.getSerial()+"<br>"
                ;

        convenienceFeeLabelTv.setText(Html.fromHtml(microInsuranceDetails));
        // This hides the reference and contact rows whatever the payload checks above decided, so
        // their later setText calls fill views that stay hidden.
        referenceLabelTv.setVisibility(View.GONE);
        referenceValueTv.setVisibility(View.GONE);
        contactNumLabelTv.setVisibility(View.GONE);
        contactNumValueTv.setVisibility(View.GONE);
        serviceFeeTv.setVisibility(View.GONE);
        serviceLabelTv.setVisibility(View.GONE);

        if( transactionItem.getParentProduct() != null )
            merchantValueTv.setText(transactionItem.getParentProduct().getName());

        // If field2 is null, the text becomes "null: ".
        contactNumLabelTv.setText(payload.getField2() + ": ");
        referenceValueTv.setText(transactionItem.getReferenceNumber());
        contactNumValueTv.setText(transactionItem.getCustomerName());
    }


    @Override
    public void initialize()
    {
        presenter.initDisplayOnly();
        // Drag is limited to the horizontal axis, so the slider handle moves only sideways toward
        // the drop target.
        constrainedDragAndDropView.setAllowVerticalDrag(false);
        constrainedDragAndDropView.setAllowHorizontalDrag(true);
        constrainedDragAndDropView.setDragHandle(slider);
        constrainedDragAndDropView.addDropTarget(sliderDropOffIv);

        cancelBtn.setOnClickListener(v -> getBaseActivity().onBackPressed());

        // Ticking a box asks for a recipient through a dialog; unticking clears that recipient in
        // the presenter by setting it to null.
        smsCb.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked)
                displayRecipientDialog("SMS", "");
            else
                presenter.setMobileNumber(null);
        });

        emailCb.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked)
                displayRecipientDialog("Email", "");
            else
                presenter.setEmailAddress(null);
        });

        // Dropping the handle on the target is the only submit action set up in this method.
        constrainedDragAndDropView.setDropListener((id, dropTarget) -> submitPayment());
    }

    @Override
    protected void submitPayment()
    {
        presenter.submitTransaction();
        // The handle is reset after submitting, so the slider goes back to its start position
        // rather than staying on the target.
        constrainedDragAndDropView.resetHandle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_review_amtrust_transaction, container, false);
    }

}
