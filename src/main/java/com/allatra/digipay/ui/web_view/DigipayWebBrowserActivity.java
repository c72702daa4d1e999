package com.allatra.digipay.ui.web_view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.constant.StringConstants;

/**
 * Shows the page named by the "url" extra in a WebView, under a toolbar with an up button.
 */
public class DigipayWebBrowserActivity extends BaseActivity {

    @BindView(R.id.web_view)
    protected WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);

        // Every caller puts the address in the extras under "url".
        String url = getIntent().getStringExtra(StringConstants.URL);

        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, then closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
