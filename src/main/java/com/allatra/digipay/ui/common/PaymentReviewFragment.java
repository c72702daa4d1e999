/*
 * Shows a payment for review before it is submitted, and submits it once the user drags a slider
 * onto a drop target and confirms. The fragment takes its TransactionItem from its arguments and
 * builds its presenter from the same item. The presenter then drives the screen through the view
 * callbacks: displayTransaction fills in the details, displayTransactionPreview adds the fees and
 * builds the confirmation text, hideSlider reveals the controls, and the success, failure and
 * error callbacks end the flow. The transaction is drawn in one of two ways: as dynamic rows in
 * dynamic_review_layout when the item has payload values, or in the fixed text views otherwise.
 */
package com.allatra.digipay.ui.common;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.utility.HttpErrorUtils;
import com.allatra.digipay.common.utility.UiUtils;
import com.allatra.digipay.dagger.module.TransactionModule;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.widget.ConstrainedDragAndDropView;

import java.text.NumberFormat;
import java.util.Locale;

import net.brineren.api.models.PayloadValue;
import net.brineren.api.models.response.Payload;
import net.brineren.api.models.response.Product;
import net.brineren.api.models.response.TransactionPreview;

public class PaymentReviewFragment extends BaseFragment<PaymentReviewView,PaymentReviewPresenter> implements PaymentReviewView {

    @BindView(R.id.merchantLabelTv)
    protected TextView merchantLabelTv;
    @BindView(R.id.merchantValueTv)
    protected TextView merchantValueTv;
    @BindView(R.id.amountValueTv)
    protected TextView amountTv;
    @BindView(R.id.referenceNumLabelTv)
    protected TextView referenceLabelTv;
    @BindView(R.id.referenceValueTv)
    protected TextView referenceValueTv;
    @BindView(R.id.contactNumLabelTv)
    protected TextView contactNumLabelTv;
    @BindView(R.id.contactNumValueTv)
    protected TextView contactNumValueTv;
    @BindView(R.id.cancelBtn)
    protected Button cancelBtn;
    @BindView(R.id.smsReceiptCb)
    protected CheckBox smsCb;
    @BindView(R.id.emailReceiptCb)
    protected CheckBox emailCb;
    @BindView(R.id.initialSliderIv)
    protected ImageView slider;
    @BindView(R.id.sliderDropOffIv)
    protected ImageView sliderDropOffIv;
    @BindView(R.id.amountLabelTv)
    protected TextView amountLabelTv;
    @BindView(R.id.dragAndDropContainer)
    protected ConstrainedDragAndDropView constrainedDragAndDropView;
    @BindView(R.id.convenienceFeeLabelTv)
    protected TextView convenienceFeeLabelTv;
    @BindView(R.id.convenienceFeeTv)
    protected TextView convenienceFeeTv;
    @BindView(R.id.serviceFeeLabel)
    protected TextView serviceLabelTv;
    @BindView(R.id.serviceFeeTv)
    protected TextView serviceFeeTv;
    @BindView(R.id.totalCostLabelTv)
    protected TextView totalCostLabelTv;
    @BindView(R.id.totalCostTv)
    protected TextView totalCostTv;
    @BindView(R.id.nested_scroll)
    protected NestedScrollView nestedScrollView;
    @BindView(R.id.progress)
    protected ProgressBar progress;


    /**
     * Read from the arguments in onCreateView; every display method and isInstalment dereference
     * it.
     */
    protected TransactionItem transactionItem;

    /**
     * Confirmation text built by displayTransactionPreview and shown when the slider is dropped;
     * it stays null until a preview has arrived.
     */
    private String paymentDetails;
    /**
     * Kept so the display methods can look up dynamic_review_layout and review_details after
     * inflation.
     */
    protected View rootView;

    /**
     * Created in initialize; both display methods use it to add rows, so it must exist before
     * either one runs.
     */
    protected DynamicLayoutCreator dynamicLayoutCreator;

    /**
     * Guards submitPayment. Nothing in this class resets it, so one fragment instance submits at
     * most once.
     */
    private boolean isSubmitted = false;
    /**
     * Bold prefix for the first dynamic row, chosen from the parent product's ancestor in
     * displayTransaction.
     */
    private String merchantTag = "";


    /**
     * Stores the item under "transaction", the key that onCreateView and createPresenter read
     * back, so TransactionItem must be Serializable.
     */
    public static PaymentReviewFragment newInstance(TransactionItem transactionItem){
        PaymentReviewFragment fragment = new PaymentReviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("transaction", transactionItem);

        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Asks for the receipt destination. receiptType is compared against the literals "SMS" and
     * "Email". Any other value gets the email hint, and its Ok button does nothing.
     */
    public void displayRecipientDialog(final String receiptType, String receiptValue) {
        View addRecipientView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_receipt, null, false);
        final EditText recipientField = (EditText) addRecipientView.findViewById(R.id.recipient_field);


        if (receiptType.equals("SMS")) {
            recipientField.setInputType(InputType.TYPE_CLASS_PHONE);
            recipientField.setHint(R.string.mobile_number_hint);
        } else {
            recipientField.setHint(R.string.email_hint);
        }

        // Pre-fills the field. The checkbox listeners in initialize always pass "", so nothing is
        // added from there.
        if (!TextUtils.isEmpty(receiptValue)) {
            recipientField.append(receiptValue);
        }

        new AlertDialog.Builder(getContext())
                .setView(addRecipientView)
                .setCancelable(false)
                .setTitle(receiptType + " receipt")
                .setNegativeButton("Cancel", (dialogInterface, position) -> {
                    if (receiptType.equals("SMS")) {
                        smsCb.setChecked(false);
                    } else {
                        emailCb.setChecked(false);
                    }
                })
                .setPositiveButton("Ok", (dialogInterface, position) -> {
                    // Trimmed before validation, so an entry of only spaces counts as empty.
                    String recipientValue = recipientField.getText().toString().trim();

                    if (receiptType.equals("Email")) {
                        // Valid addresses go to the presenter. An exception from setEmailAddress
                        // is only printed, and the box stays checked.
                        if (Patterns.EMAIL_ADDRESS.matcher(recipientValue).matches()) {
                            try {
                                presenter.setEmailAddress(recipientValue);
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            emailCb.setChecked(false);
                            Toast.makeText(getContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                        }
                    } else if (receiptType.equals("SMS")) {
                        // Unlike email, the phone number is checked only for being non-empty.
                        // Unchecking the box on failure clears the presenter's value through the
                        // listener.
                        if (TextUtils.isEmpty(recipientValue)) {
                            Toast.makeText(getContext(), "Invalid phone number", Toast.LENGTH_SHORT).show();
                            smsCb.setChecked(false);
                        } else {
                            presenter.setMobileNumber(recipientValue);
                        }
                    }
                })
                .show();
    }


    @Override
    public void displayTransaction() {

        // A non-empty payload list selects the dynamic layout and hides the fixed review_details
        // block. Otherwise the fixed views are filled in.
        if((transactionItem.getPayloadValueList() != null) && (transactionItem.getPayloadValueList().size() > 0)){

            LinearLayout layout = rootView.findViewById(R.id.dynamic_review_layout);

            rootView.findViewById(R.id.review_details).setVisibility(View.GONE);

            // The ancestor match is case-insensitive, so "Remittance" also gets the "Product:"
            // tag.
            if(transactionItem.getParentProduct().getAncestor().equalsIgnoreCase("remittance"))
                merchantTag = "<b>Product:</b> ";
            else
                merchantTag = "<b>Merchant:</b> ";


            layout.setVisibility(View.VISIBLE);

            layout.addView(dynamicLayoutCreator.createTextView(merchantTag + transactionItem.getParentProduct().getName()));
            for(PayloadValue payloadValue : transactionItem.getPayloadValueList()){
                // A label containing "^" becomes a grey header row with the caret removed,
                // followed by a divider line; for example, "Account^" with value "123" renders as
                // "<b>Account</b> 123". Other entries are shown only when their value is
                // non-empty.
                if(payloadValue.getLabel().contains("^")) {

                    TextView textView = dynamicLayoutCreator.createTextView("<b>" + payloadValue.getLabel().replace("^", "") + "</b> " + payloadValue.getValue(), R.color.panalo_gray, true);

                    layout.addView(textView);
                    layout.addView(dynamicLayoutCreator.createLine());
                }else if(!payloadValue.getValue().isEmpty()) {
                    layout.addView(dynamicLayoutCreator.createTextView("<b>" + payloadValue.getLabel() + ":</b> " + payloadValue.getValue()));
                }


            }
        }else {

            // Formats amounts with the en-PH currency format, so a cost string "1500" is parsed to
            // 1500.0 and shown as 1,500.00 with that locale's currency sign.
            Locale philippines = new Locale("en", "PH");
            NumberFormat philFormat = NumberFormat.getCurrencyInstance(philippines);

            if(transactionItem.getCost() != null){
                amountTv.setText(philFormat.format(Double.parseDouble(transactionItem.getCost())));
            }

            if(transactionItem.getParentProduct() instanceof Product) {
                Product product = (Product) transactionItem.getParentProduct();
                Payload payload = product.getPayload();


                // The reference label uses the product payload's field1, or "Mobile Number: " when
                // field1 is empty.
                if (!TextUtils.isEmpty(payload.getField1()))
                    referenceLabelTv.setText(payload.getField1() + ": ");
                else
                    referenceLabelTv.setText("Mobile Number: ");

                // An empty field2 hides the contact row, but the label text is still set on the
                // next line.
                if (TextUtils.isEmpty(payload.getField2())) {
                    contactNumLabelTv.setVisibility(View.GONE);
                    contactNumValueTv.setVisibility(View.GONE);
                }

                contactNumLabelTv.setText(payload.getField2() + ": ");
            }else{
                referenceLabelTv.setText("Mobile Number: ");
                contactNumLabelTv.setVisibility(View.GONE);
                contactNumValueTv.setVisibility(View.GONE);
            }

            // Adds a colon after the label text already in the layout.
            merchantLabelTv.append(":");

            if(transactionItem.getParentProduct() != null)
                merchantValueTv.setText(transactionItem.getParentProduct().getName());


            referenceValueTv.setText(transactionItem.getReferenceNumber());
            contactNumValueTv.setText(transactionItem.getCustomerName());
        }
    }

    @Override
    public void displayTransactionPreview(TransactionPreview transactionPreview) {
        Locale philippines = new Locale("en", "PH");
        NumberFormat philFormat = NumberFormat.getCurrencyInstance(philippines);
        // Starts from the preview's cost; instalment products replace it below.
        Double cost = transactionPreview.getCost();

        // For instalment products, the amount comes from the payload entry whose key matches
        // "cost", ignoring case, rather than from the preview. Commas are stripped before parsing,
        // so "1,250.50" becomes 1250.5, and a missing entry gives 0.
        if(isInstalment()){

            String value = "";
            double convertedValue;


            for(PayloadValue payloadValue : transactionItem.getPayloadValueList()){
                if(payloadValue.getKey().equalsIgnoreCase("cost")){
                    value = payloadValue.getValue();
                    break;
                }
            }

            if(!value.isEmpty()){
                convertedValue = Double.parseDouble(value.replaceAll(",", ""));
            }else{
                convertedValue = 0;
            }


            cost = isInstalment() ? convertedValue : transactionPreview.getCost();
        }


        // Fee rows are appended below the dynamic rows added by displayTransaction, after a
        // divider. The fixed layout instead fills its three fee views and leaves the amount
        // already set from the item.
        if(transactionItem.getPayloadValueList() != null && transactionItem.getPayloadValueList().size() > 0){

            LinearLayout layout = this.rootView.findViewById(R.id.dynamic_review_layout);
            layout.addView(dynamicLayoutCreator.createLine());
            if (cost != null)
                layout.addView(dynamicLayoutCreator.createTextView("<b>Amount:</b> " + philFormat.format(cost)));
            layout.addView(dynamicLayoutCreator.createTextView("<b>Convenience Fee:</b> " + philFormat.format(transactionPreview.getConvenienceFee())));
            layout.addView(dynamicLayoutCreator.createTextView("<b>Service Fee:</b> " + philFormat.format(transactionPreview.getServiceFee())));
            layout.addView(dynamicLayoutCreator.createTextView("<b>Total Cost:</b> " + philFormat.format(transactionPreview.getTotalCost())));

        }else{
            convenienceFeeTv.setText(philFormat.format(transactionPreview.getConvenienceFee()));
            serviceFeeTv.setText(philFormat.format(transactionPreview.getServiceFee()));
            totalCostTv.setText(philFormat.format(transactionPreview.getTotalCost()));
        }

        StringBuilder messageBuilder = new StringBuilder();

        // The confirmation text takes its amount from the preview's own cost, not from the
        // instalment value computed above, and leaves the line out when that cost is null.
        if (transactionPreview.getCost() != null) {
            messageBuilder.append("Amount: ");
            messageBuilder.append(philFormat.format(transactionPreview.getCost()));
            messageBuilder.append("\n");
        }

        messageBuilder.append("Convenience Fee: ")
                .append(philFormat.format(transactionPreview.getConvenienceFee()))
                .append("\n")
                .append("Service Fee: ")
                .append(philFormat.format(transactionPreview.getServiceFee()))
                .append("\n")
                .append("Total Cost: ")
                .append(philFormat.format(transactionPreview.getTotalCost()));

        paymentDetails = messageBuilder.toString();
    }

    @Override
    public void finishTransaction(String message) {
        if (getBaseActivity() != null) {
            // A null message falls back to the transaction_submission string; onTransactionSuccess
            // always passes null.
            String messageToShow = message == null ? getString(R.string.transaction_submission) : message;

            // Show message and the progress indicator until it is acknowledged
            new AlertDialog.Builder(getBaseActivity())
                    .setMessage(messageToShow)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position) {
                            getBaseActivity().setProgressBarShown(false);
                            getBaseActivity().setProgressVisibility(false);

                            dialogInterface.dismiss();
                        }
                    })
                    .setCancelable(true)
                    .setOnCancelListener(dialogInterface -> {
                        getBaseActivity().setProgressBarShown(false);
                        getBaseActivity().setProgressVisibility(false);
                    })
                    .show();


            // The progress is turned on after the dialog is shown. The OK handler or cancelling
            // the dialog turns it off again.
            getBaseActivity().setProgressBarShown(true);
            getBaseActivity().setProgressVisibility(true);

        }
    }

    @Override
    public void onTransactionSuccess(TransactionItem transactionItem, boolean forTheFirstTime) {
        //Clear listeners

        clearSliderListeners();

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.transaction_complete)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finishTransaction(null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The dismiss listener also runs after a cancel.
                    }
                })
                .show();
    }

    @Override
    public void onTransactionFailed() {
        // Moves the handle back to its start position so it can be dragged again.
        constrainedDragAndDropView.resetHandle();
    }

    @Override
    public void processError(Throwable throwable) {
        HttpErrorUtils.getError(getActivity(), throwable);
    }

    @Override
    public void showError(String s) {
        // The dialog cannot be cancelled; Ok finishes the host activity. The activity is checked
        // again in the click handler because the fragment may have been detached while the dialog
        // was open.
        if(getBaseActivity() != null){
            new AlertDialog.Builder(getBaseActivity())
                    .setMessage(s)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                        if(getBaseActivity() != null)
                            getBaseActivity().finish();
                    })
                    .show();
        }

    }

    @Override
    public void showProgressDialog() {
        showProgressDialog("Please wait...", false);
    }

    @Override
    public void toggleProgress(boolean show) {
        // Toggles this layout's own progress bar, separate from the activity-level indicator used
        // by finishTransaction.
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The arguments must come from newInstance; other arguments leave transactionItem null.
        transactionItem = (TransactionItem) getArguments().getSerializable("transaction");
        rootView = inflater.inflate(R.layout.fragment_review_transaction, container, false);
        return rootView;
    }

    @Override
    public void initialize() {
        // Created ahead of presenter.init() on the same dynamic_review_layout that the display
        // methods later fill.
        dynamicLayoutCreator = new DynamicLayoutCreator(getActivity(),(LinearLayout) rootView.findViewById(R.id.dynamic_review_layout),null);


        presenter.init();

        UiUtils.hideKeyboard(getActivity());

        // Scrolling is disabled and the handle may move only sideways, so a horizontal drag works
        // the slider instead of scrolling the page.
        nestedScrollView.setEnabled(false);
        constrainedDragAndDropView.setAllowVerticalDrag(false);
        constrainedDragAndDropView.setAllowHorizontalDrag(true);
        constrainedDragAndDropView.requestDisallowInterceptTouchEvent(true);
        constrainedDragAndDropView.setDragHandle(slider);
        constrainedDragAndDropView.addDropTarget(sliderDropOffIv);

        cancelBtn.setOnClickListener(view -> {
            getBaseActivity().onBackPressed();
        });

        // Receipt options and the slider start hidden; hideSlider reveals them.
        smsCb.setVisibility(View.GONE);
        emailCb.setVisibility(View.GONE);
        slider.setVisibility(View.GONE);
        constrainedDragAndDropView.setVisibility(View.GONE);

        // Checking a box asks for the destination. Unchecking it, whether by the user or by the
        // dialog's Cancel or failed validation, clears that value in the presenter.
        smsCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                displayRecipientDialog("SMS","");
            } else {
                presenter.setMobileNumber(null);
            }
        });

        emailCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                displayRecipientDialog("Email","");
            } else {
                presenter.setEmailAddress(null);
            }
        });


        // Dropping the handle on the target asks for confirmation with paymentDetails. Declining
        // puts the handle back, and confirming submits.
        constrainedDragAndDropView.setDropListener((i, view) -> showDialog(getString(R.string.ensure_payment_details), paymentDetails, false, new DialogButtonClickListener() {
            @Override
            public void onNegativeButtonClicked() {
                constrainedDragAndDropView.resetHandle();
            }

            @Override
            public void onPositiveButtonClicked() {
                submitPayment();
            }
        }));

    }

    public boolean isInstalment(){
        // The match is case-sensitive and tests only the end of the SKU, so "...INSTALLMENT"
        // matches but "...installment" does not.
        return transactionItem.getParentProduct().getSku().endsWith("INSTALLMENT");
    }

    public boolean isSubmitted() {
        return isSubmitted;
    }

    protected void submitPayment() {
        // A second confirmed drop does nothing. Hiding the slider and cancel button after
        // submitting removes the ways to repeat or back out.
        if(!isSubmitted){

            isSubmitted = true;
            getPresenter().submitTransaction();
            constrainedDragAndDropView.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
        }
    }

    protected void clearSliderListeners() {
        slider.setOnTouchListener(null);
        sliderDropOffIv.setOnDragListener(null);
    }

    @Override
    public String getVersionName() {
        // Returns null when the package manager cannot find this app's own package.
        PackageManager manager = getContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }
        return info.versionName;
    }

    @Override
    public PaymentReviewPresenter createPresenter() {
        // Reads the item from the arguments itself rather than from the transactionItem field, and
        // passes it to a TransactionModule so that the presenter's component gets the same
        // transaction.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().plus(new TransactionModule((TransactionItem)getArguments().getSerializable("transaction"))).getPaymentReviewPresenter();
    }

    @Override
    public void hideSlider(boolean hide) {
        // Passing true makes the receipt checkboxes and slider visible, and false hides them.
        smsCb.setVisibility(hide ? View.VISIBLE : View.GONE);
        emailCb.setVisibility(hide ? View.VISIBLE : View.GONE);
        slider.setVisibility(hide ? View.VISIBLE : View.GONE);
        constrainedDragAndDropView.setVisibility(hide ? View.VISIBLE : View.GONE);
    }







}
