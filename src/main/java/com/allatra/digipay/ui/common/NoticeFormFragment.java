/*
 * Builds the consent label of the agreement checkbox and makes its link open inside the app. An
 * HTML anchor becomes text carrying a URLSpan, which TextUtils.expandTemplate splices into the
 * notice at its placeholder. The label is then rebuilt so each URLSpan's range holds a LinkSpan
 * instead. Tapping a LinkSpan starts DigipayWebBrowserActivity with that URL. The checkbox field
 * must already be bound by NoticeFormFragment_ViewBinding before initialize runs.
 */
package com.allatra.digipay.ui.common;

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
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseNonMvpFragment;
import com.allatra.digipay.ui.web_view.DigipayWebBrowserActivity;

public class NoticeFormFragment extends BaseNonMvpFragment {

    @BindView(R.id.digipadalaNoticeAgreement)
    protected CheckBox digiPadalaNoticeAgreement;

    @Override
    public void initialize() {
        // Html.fromHtml gives the link text with a URLSpan over it; the SpannableString wrapper
        // keeps that span so expandTemplate can carry it into the result.
        SpannableString termsLink = new SpannableString(Html.fromHtml("<a href='https://docs.example/production/docs/terms-and-conditions.pdf'>DigiProtec+ Terms and Conditions</a>"));
        SpannableString policyLink = new SpannableString(Html.fromHtml("<a href='https://docs.example/production/docs/group-policy.pdf'> DigiProtec+ Group Policy</a>"));
        SpannableString privacyLink = new SpannableString(Html.fromHtml("<a href='https://docs.example/production/docs/privacy-consent.pdf'>PAYAPP's Data Privacy Consent</a>"));
        // expandTemplate swaps each ^n for the n-th argument and copies that argument's spans;
        // here ^3 takes privacyLink, so its URLSpan lands over the inserted text.
        CharSequence h2 = TextUtils.expandTemplate("By submitting this Order Form, I confirm that: \n\n " +
                "(i) the information I have provided to Example Ventures, Inc. (PAYAPP), in relation to my use of PAYAPP's products/services, is accurate and complete; \n\n " +
                "(ii) I have read, understood and accept ^3, which shall govern the processing and sharing of my personal and sensitive personal information by PAYAPP and its partners/affiliates.", termsLink, policyLink, privacyLink );
        digiPadalaNoticeAgreement.setText(h2);
        // Without LinkMovementMethod, taps on clickable spans in the label would never reach their
        // onClick.
        digiPadalaNoticeAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        if (h2 instanceof Spannable) {
            int length = h2.length();
            // Setting a movement method makes the TextView hold Spannable text, so this cast
            // holds; its characters match h2, so span offsets read here fit the builder below.
            Spannable spanktext = (Spannable) digiPadalaNoticeAgreement.getText();
            URLSpan[] spans = spanktext.getSpans(0, length, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(h2);
            // Dropping the copied URLSpans leaves only the LinkSpans added next, so a tap opens
            // the in-app browser and not the default URL handler.
            ssb.clearSpans();
            // Replace the plain URL spans with spans that open the in-app browser
            for (URLSpan span : spans) {
                String url = span.getURL();
                ssb.setSpan(new LinkSpan(url), spanktext.getSpanStart(span), spanktext.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The second setText replaces the label with the rebuilt text; the movement method set
            // earlier stays in effect.
            digiPadalaNoticeAgreement.setText(ssb);
        }
    }

    /**
     * Holds one link's URL and opens it in the in-app browser when its text is tapped.
     */
    private class LinkSpan extends ClickableSpan {
        private String mUrl;
        LinkSpan(String url) {
            mUrl = url;
        }
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onClick(View widget) {
            // Drops input events still queued for the checkbox before leaving the screen; this
            // call needs API 19, hence the annotation.
            widget.cancelPendingInputEvents();
            Intent intent = new Intent(getContext(), DigipayWebBrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", mUrl);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

}
