/*
 * Builds the payment form for micro-insurance products: it fills the amount field with the
 * product's credits and hides it, then sets a terms checkbox label whose document links open the
 * in-app browser. For one category slug the label carries two links, and the validator also
 * requires every link to have been tapped. For any other slug the label has one link, and only the
 * ticked state from the @Checked annotation is enforced. Tap state lives in isAllClicked, with one
 * entry per link, indexed by the position each LinkSpan was given when updateHints created it.
 */
package com.allatra.digipay.ui.microinsurance;

import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.common.PaymentFormFragment;
import com.allatra.digipay.ui.web_view.DigipayWebBrowserActivity;
import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.annotation.Checked;

import java.util.ArrayList;

import net.brineren.api.models.response.ParentProduct;

public class MicroInsurancePaymentFormFragment extends PaymentFormFragment {

    @Checked(message = "Please agree to the terms and conditions")
    @BindView(R.id.tac_cb)
    protected CheckBox tac_cb;

    /**
     * Holds one flag per link span, added in span order by updateHints; LinkSpan.onClick sets its
     * own entry to true and the QuickRule reads the list, so an empty list passes because
     * contains(false) is false.
     */
    private ArrayList<Boolean> isAllClicked = new ArrayList<>();

    /**
     * The category id is stored as a String under "id" in the arguments bundle, so it is still
     * there when the system re-creates the fragment.
     */
    public static MicroInsurancePaymentFormFragment newInstance(String categoryId){

        MicroInsurancePaymentFormFragment fragment = new MicroInsurancePaymentFormFragment();
            Bundle args = new Bundle();
            args.putString("id", categoryId);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The third argument is false because the fragment manager attaches the returned view
        // itself; rootView is the field inherited from the parent form.
        rootView = inflater.inflate(R.layout.fragment_microinsurance_payment_form,container,false);
        return rootView;

    }

    @Override
    public void updateHints(ParentProduct product) {
        super.updateHints(product);

        // The amount comes from the product's credits rather than from user input, so it is
        // written into the field before the field is hidden.
        amountEt.setText(product.getCredits());
        amountEt.setVisibility(View.GONE);

        CharSequence text;

        // expandTemplate puts the spanned arguments in place of ^1 and ^2 and keeps the URLSpans
        // that Html.fromHtml created from the anchor tags.
        if (presenter.getCategorySlug().equalsIgnoreCase("malayan-insurance")){
            text = TextUtils.expandTemplate("By submitting this form, I confirm that:\n\n" +
                    "1. I/We have done the necessary Know-Your-Customer procedure and the accuracy and completeness of the information provided;\n" +
                    "\n" +
                    "2. I/We have read and agree with the ^1 of the mircoinsurance product; and\n" +
                    "\n" +
                    "3. I/We have read, understood and accept the ^2, which shall govern the processing and sharing of " +
                    "personal and sensitive information by ACME and its partners or affiliates.",
                    new SpannableString(Html.fromHtml("<a href='https://docs.example/micro-pa-terms-and-conditions.pdf'>Terms and Conditions</a>")),
                    new SpannableString(Html.fromHtml("<a href='https://docs.example/insurer-data-privacy-and-disclosure-statement.pdf'>Data Privacy and Disclosure Statement</a>")));

        }else{

            text = TextUtils.expandTemplate("By clicking the box, Customer certifies that he / she have read, understood and agrees to ACME's ^1 " +
                            "and shall strictly comply and abide by the these terms and conditions and any future amendments thereof.",
                    new SpannableString(Html.fromHtml("<a href='https://docs.example/data-privacy-statement.pdf'>Data Privacy Notice</a>")));

        }

        tac_cb.setText(text);
        // ClickableSpans in a TextView only receive taps once a LinkMovementMethod is set, and
        // this call also makes the view keep its text as a Spannable.
        tac_cb.setMovementMethod(LinkMovementMethod.getInstance());
        if (text instanceof Spannable) {

            // Replace each URL span with a LinkSpan that records the click and opens the in-app browser
            int end = text.length();
            // Because of the movement method set above, the view's text is a Spannable, so this
            // cast succeeds and the span offsets are read from the view's copy.
            Spannable spannableText = (Spannable)tac_cb.getText();
            URLSpan[] spans = spannableText.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // Clearing the copied spans leaves each link range with only the LinkSpan added below,
            // so a tap reaches the in-app handler.
            ssb.clearSpans();
            int position = 0;
            for (URLSpan span : spans) {
                int start = spannableText.getSpanStart(span);

                int sEnd = spannableText.getSpanEnd(span);


                // The position matches the index of the flag added right after it; with two links
                // the spans get 0 and 1 and the list becomes [false, false].
                LinkSpan clickable = new LinkSpan(span.getURL(), position);
                ssb.setSpan(clickable, start, sEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                isAllClicked.add(false);
                position += 1;
            }

            tac_cb.setText(ssb);

        }

        // The rule is registered only for this slug, so only that category also requires every
        // document link to have been opened.
        if (presenter.getCategorySlug().equalsIgnoreCase("malayan-insurance")) {
            validator.put(tac_cb, new QuickRule<CheckBox>() {
                @Override
                public boolean isValid(CheckBox view) {
                    // For example, [true, false] contains false, so the form is invalid until the
                    // second link is tapped and the list becomes [true, true].
                    return !isAllClicked.contains(false);
                }

                @Override
                public String getMessage(Context context) {
                    return getString(R.string.read_terms);
                }
            });
        }

    }

    /**
     * A non-static inner class, so onClick can update the fragment's isAllClicked and call the
     * fragment's startActivity.
     */
    private class LinkSpan extends ClickableSpan {

        private String mUrl;
        private int position;
        LinkSpan(String url, int pos) {
            mUrl = url;
            position = pos;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onClick(View widget) {
            // The link is marked as read before the browser opens. cancelPendingInputEvents, which
            // needs API 19, drops the click still queued for the checkbox, so tapping the link
            // text does not also toggle the box.
            isAllClicked.set(position, true);
            widget.cancelPendingInputEvents();
            Intent intent = new Intent(getContext(), DigipayWebBrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", mUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
