/*
 * Hosts a web page in a BridgeWebView under a title bar with back and refresh buttons. initData
 * reads the page URL from an intent extra into a field, and initWidget uses that field to load the
 * page and to judge which links stay inside the view. Page script can reach native code two ways:
 * a named bridge action that carries JSON, and a JavascriptInterface object that takes a plain
 * URL. Both log an EventTracker event and pass a URI to UriRouter.
 */
package com.vallelia.cleaner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.phoenixsky.jsbridge.view.BridgeWebView;

import butterknife.BindView;

import com.b.common.util.UriRouter;
import com.cc.base.BaseActivity;
import com.linglong.weather.clear.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ad.report.EventTracker;
import zw.callback.BridgeCallback;
import zw.webbridge.BridgeHandler;
import zw.webview.TitleBarView;

public class H5Activity extends BaseActivity implements TitleBarView {

    public void setTitle(@NonNull String title) {

    }

    public void setStatusBar(int barBgColor, int statusBarMode, boolean isEnableCustomBar, boolean hasPadding) {

    }

    public void setActionButton(@Nullable List<Object> actionButtonList) {

    }

    public void goBack() {

    }


    public void closeWindow() {

    }

    /**
     * Answers false for every request, whatever the URL, permissions or action.
     */
    protected com.just.agentweb.PermissionInterceptor mPermissionInterceptor = new com.just.agentweb.PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            return false;
        }
    };

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(com.beizi.fusion.R.id.web_view)
    BridgeWebView webView;
    @BindView(R.id.fl_webview)
    FrameLayout flWebview;
    /**
     * Start address from the intent. It also supplies the host that counts as the same site, and
     * it is the page that refresh reloads.
     */
    private String url;
    public class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            Handler handler = new Handler(Looper.getMainLooper());
            this.context = context;
        }

        /**
         * Unlike the outer callAndroid, this takes a raw URL string rather than JSON. It shows a
         * short toast ending with that URL, tracks an event, and routes the parsed URI from the
         * activity.
         */
        @JavascriptInterface
        public void callAndroid(String url) {
            Toast.makeText(context, StringDecoder.decode("") + url,
                    Toast.LENGTH_SHORT).show();
            EventTracker.track(StringDecoder.decode(""));
            UriRouter.INSTANCE.open(H5Activity.this, Uri.parse(url));
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_h5;
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(StringDecoder.decode(""));
    }

    @Override
    protected void initWidget() {
        fitStatusBar(rlTitle);
        webView.getWebHelper().setup(this, new BridgeHandler() {
            @Override
            public boolean handleBridgeCall(@NonNull String action, @NonNull String args, @NonNull BridgeCallback callback) {
                // Only one action name is handled; returning false reports any other action as not
                // handled, and the callback is never invoked.
                if (action.equals(StringDecoder.decode(""))) {
                    callAndroid(args);
                    return true;
                }
                return false;

            }
        });
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用JS
        // Registered under a decoded name; onPageStarted registers a fresh instance under that
        // same name on every page start.
        webView.addJavascriptInterface(new JsInterface(H5Activity.this), StringDecoder.decode(""));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //同一站点的链接在本页打开，其他站点交给外部应用
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(H5Activity.this.url).getHost())) {
                    view.loadUrl(url);
                } else {
                    UriRouter.INSTANCE.open(H5Activity.this, Uri.parse(url));
                }
                // Both branches return true, so the WebView never performs the original navigation
                // itself.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //加载页面前先注入js
                view.addJavascriptInterface(new JsInterface(H5Activity.this), StringDecoder.decode(""));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Tracks one event for every page load this client sees finish, including reloads
                // from the refresh button.
                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });


        ivBack.setOnClickListener(v -> finish());
        // Refresh reloads the start URL from the intent, not the page currently shown, so after
        // in-site navigation it returns to the first page.
        ivRefresh.setOnClickListener(v -> webView.loadUrl(url));
        webView.loadUrl(url);
    }

    /**
     * Handles the bridge action. args must parse as a JSON object, and its URL field is read with
     * optString, so a missing field still leads to a routing call. Malformed JSON is only printed
     * as a stack trace, and nothing is tracked or opened.
     */
    public void callAndroid(String args) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            String url = jsonObject.optString(StringDecoder.decode(""));
            EventTracker.track(StringDecoder.decode(""));
            UriRouter.INSTANCE.open(this, Uri.parse(url));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
