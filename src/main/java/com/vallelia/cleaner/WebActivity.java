/*
 * Shows a web page, whose URL arrives in the launching intent, in a DWebview under a toolbar with
 * a back arrow that finishes the activity. initData reads the URL and shows hideView only when it
 * equals the configured feedback URL. initWidget uses that URL, so it must run after initData: it
 * picks the toolbar title by comparing the URL, configures the web view, keeps every link inside
 * it, hides the progress bar once loading reaches 100 and loads the page.
 */
package com.vallelia.cleaner;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cc.base.BaseActivity;
import com.linglong.weather.clear.R;
import com.wx.widget.webview.DWebview;
import com.wx.widget.webview.WebViewSettings;

import zw.config.AppConfig;

public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.beizi.fusion.R.id.web_view)
    DWebview webView;
    @BindView(com.beizi.fusion.R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.view_hide)
    View hideView;
    /**
     * Set in initData from an intent extra; null when the extra is missing.
     */
    private String url;

    @Override
    protected void initData() {
        url = getIntent().getStringExtra(StringDecoder.decode(""));
        // TextUtils.equals accepts null on either side, so a missing URL simply hides the view.
        if (TextUtils.equals(url, AppConfig.INSTANCE.getConfig().getCommon().feedbackUrl)) {
            hideView.setVisibility(View.VISIBLE);
        } else {
            hideView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initWidget() {
        fitStatusBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        // Calling equals on the constant means a null url falls through to the empty title instead
        // of throwing.
        if (StringDecoder.decode("").equals(url)) {
            toolbar.setTitle(R.string.title_privacy_policy);
        } else if (StringDecoder.decode("").equals(url)) {
            toolbar.setTitle(R.string.title_term_of_service);
        } else {
            toolbar.setTitle("");
        }
        WebViewSettings.create(getApplicationContext())
                .configure(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (webView != null) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden once progress reaches 100 and is never shown again for later
                // page loads.
                if (!isFinishing()) {
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_web;
    }

}
