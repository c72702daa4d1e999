/*
 * Bank-deposit payment form whose bank name, bank code and amount come from the fragment arguments
 * set by newInstance. buildDynamicLayout lets the parent build the form and then works on
 * formViews: it locks the amount, fills and disables the bank fields, hides the bank code, drops
 * the rules on mobile-number fields, and finally builds the terms text on the checkbox. After
 * validation passes, which needs the checkbox ticked, onValidationSucceeded builds a transaction
 * item through the presenter, and toPaymentSubForm sends an item to the hosting
 * BankDepositActivity's review step. Links in the terms text open in the in-app browser through
 * LinkSpan.
 */
package com.allatra.digipay.ui.bank_deposit;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.common.PayloadValueCreator;
import com.allatra.digipay.ui.common.PaymentFormFragment;
import com.allatra.digipay.ui.common.PaymentFormPresenter;
import com.allatra.digipay.ui.web_view.DigipayWebBrowserActivity;
import com.mobsandgeeks.saripaar.annotation.Checked;

import java.util.ArrayList;

import net.brineren.api.models.PayloadValue;
import net.brineren.api.models.response.PayloadV3;

public class BankPaymentFormFragment extends PaymentFormFragment {
    /**
     * Saripaar's Checked rule fails validation with this message while the box is unticked, so the
     * form cannot pass without agreement.
     */
    @BindView(R.id.tac_cb_bank)
    @Checked(message = "Please agree to the terms and conditions")
    protected CheckBox tac_cb;

    /**
     * These keys link newInstance to the reads in buildDynamicLayout. If the two sides ever
     * differ, getString returns null and the field shows empty.
     */
    private static final String BANKNAME = "BANKNAME";
    private static final String AMOUNT = "AMOUNT";
    private static final String BANKCODE = "BANKCODE";

    /**
     * The amount is kept as a string and later shown unchanged in a disabled field, so the caller
     * decides its formatting.
     */
    public static BankPaymentFormFragment newInstance(String id, String bankName, String bankCode, String amount) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString(BANKNAME, bankName);
        args.putString(BANKCODE, bankCode);
        args.putString(AMOUNT, amount);

        BankPaymentFormFragment fragment = new BankPaymentFormFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the checkbox label. Two HTML anchors are parsed into spanned link texts and spliced
     * into a plain template, and their URL spans are then swapped for LinkSpans.
     */
    private void auth(){
        final SpannableString terms=new SpannableString(Html.fromHtml ("<a href='https://docs.northwind.example/agent-banking-terms-and-conditions.pdf'>Northwind Agent Banking Terms and Conditions</a>"));
        final SpannableString privacynotice=new SpannableString(Html.fromHtml ("<a href='https://docs.northwind.example/data-privacy-consent.pdf'> NORTHWIND's Data Privacy Consent</a>"));
        final CharSequence template="By submitting this Order Form, I/we confirm that: \n\n (i) The information I/we have provided to Northwind Holdings, Inc. (NORTHWIND), in relation to my/our use of NORTHWIND's products/services, is accurate and complete; \n\n (ii)  I/We have read and I/we agree to comply with and abide by the ^1; and \n\n (iii) I/We have read and understood, and I/we accept ^2, which shall govern the processing and sharing of my/our personal and sensitive personal information by NORTHWIND and its partners and affiliates.";
        CharSequence[] replacements_tc = new CharSequence[]{terms,privacynotice};

        // expandTemplate replaces ^1 with the first array element and ^2 with the second, keeping
        // their spans. Reordering the array swaps which link lands in clause (ii) and which in
        // (iii).
        final CharSequence tac_terms= TextUtils.expandTemplate(template,replacements_tc);
        tac_cb.setText(tac_terms);

        // Without a movement method, taps on clickable spans inside the checkbox text would not
        // reach their onClick. Because it is set before the cast below, the TextView holds its
        // text as a Spannable.
        tac_cb.setMovementMethod(LinkMovementMethod.getInstance());

        // Swap the URL spans for spans that open the links in the in-app browser
        if (tac_terms instanceof Spannable) {
            final int end = tac_terms.length();
            final Spannable spannable = (Spannable) tac_cb.getText();
            final URLSpan[] spans = spannable.getSpans(0, end, URLSpan.class);

            // The builder copies the same characters as the checkbox text, so offsets read from
            // spannable map one to one. clearSpans then drops every span, including the URLSpans
            // and any other formatting from the HTML, before only LinkSpans are re-added.
            SpannableStringBuilder ssb= new SpannableStringBuilder(tac_terms);

            ssb.clearSpans();
            for (URLSpan span : spans) {
                int flags= Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                final int spanst=spannable.getSpanStart(span);
                final int spanend=spannable.getSpanEnd(span);
                // Each replacement covers the exact range of the URLSpan it replaces and carries
                // that span's URL.
                final LinkSpan clickable = new LinkSpan(span.getURL());
                ssb.setSpan(clickable,spanst,spanend,flags);

            }
            // This second setText replaces the URLSpan version, so a tap opens the in-app browser
            // and not an external handler.
            tac_cb.setText(ssb);
        }
    }
    @Override
    protected void buildDynamicLayout(PayloadV3 payload) {
        super.buildDynamicLayout(payload);

        amountEt.setText(getArguments().getString(AMOUNT));
        amountEt.setEnabled(false);

        for (View childView : formViews) {
            // Every view in formViews must carry a non-null tag. The tag may list several field
            // names joined by "----"; a tag such as "bank----bank_code" would pass through both
            // branches in turn.
            String fieldValue = childView.getTag().toString();
            String[] fieldValueSplit = fieldValue.split("----");
            for (String fieldVal : fieldValueSplit) {
                if (fieldVal.equals("mobile_number")) {
                    // Mobile-number fields lose all their validation rules, so an empty or
                    // malformed number no longer blocks submission.
                    validator.removeRules(childView);
                }

                if (fieldVal.equals("bank")) {
                    childView.setEnabled(false);
                    // The cast assumes bank fields are EditTexts; any other view type throws
                    // ClassCastException.
                    EditText et = (EditText) childView;
                    et.setText(getArguments().getString(BANKNAME));
                }

                if (fieldVal.equals("bank_code")) {
                    childView.setEnabled(false);
                    EditText et = (EditText) childView;
                    et.setText(getArguments().getString(BANKCODE));
                    // The bank code is disabled and hidden but keeps its text, so the value stays
                    // in the view for the payload built on submit.
                    et.setVisibility(View.GONE);
                }
            }
        }
        // auth runs last, once the checkbox is bound and the form is built.
        auth();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bank_payment_form, container, false);
        return rootView;
    }

    @Override
    public void onValidationSucceeded() {

        for (View childView : formViews) {
            String fieldValue = childView.getTag().toString();
            for (String fieldVal : fieldValue.split("----")) {
                if (fieldVal.equals("bank_code")) {
                    ArrayList<PayloadValue> payloadValueList = new ArrayList<>();
                    PayloadValueCreator.addBankPayloadValue(payloadValueList, formViews);
                    transactionItem = ((PaymentFormPresenter) injectedPresenter).createTransactionItemForMapping(
                            amountEt.getText().toString().trim(),
                            convenienceFeeEt.getText().toString().trim(),
                            payloadValueList
                    );
                }
            }
        }
    }

    /**
     * Clickable span that holds one URL and opens it in DigipayWebBrowserActivity.
     */
    private class LinkSpan extends ClickableSpan{
        private  String mUrl;
        LinkSpan(final String url){
            mUrl=url;

        }
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onClick(View widget) {
            // Cancelling the pending input events keeps the same tap from also toggling the
            // checkbox. This call needs API 19, as the annotation states.
            widget.cancelPendingInputEvents();
            final Intent intent=new Intent(getContext(), DigipayWebBrowserActivity.class);

            final Bundle bundle=new Bundle();
            // The browser activity reads the address from the "url" extra.
            bundle.putString("url",mUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * The host must be a BankDepositActivity; any other host throws ClassCastException here.
     */
    @Override
    public void toPaymentSubForm(TransactionItem transactionItem) {
        ((BankDepositActivity) getBaseActivity()).toReviewFragment(transactionItem);
    }
}
