/*
 * Wraps a WebView so that most of its public calls cannot throw to the caller. Each override
 * forwards to the platform method inside try/catch. On failure it either does nothing or returns a
 * fixed fallback: false for history checks, null for URLs, 1 for content height and 100 for
 * progress. Every constructor first passes its Context through fixContext, which swaps it on API
 * 21 and 22. onTouchEvent catches Throwable, while the other overrides catch only Exception, so
 * Errors still propagate from them.
 */
package com.wx.widget.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallelia.cleaner.StringDecoder;

import java.util.Map;

public class DWebview extends WebView {
    public DWebview(Context context) {
        // fixContext is static and runs inside the super argument, because Java allows no
        // statement before the superclass constructor call.
        super(fixContext(context));
    }

    public DWebview(Context context, AttributeSet attrs) {
        super(fixContext(context), attrs);
    }

    public DWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixContext(context), attrs, defStyleAttr);
    }

    public DWebview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(fixContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * On API 21 and 22 this returns a new Context from createConfigurationContext, built with a
     * freshly constructed Configuration. On every other level it returns the given context
     * unchanged. Whichever is returned becomes the WebView's context.
     */
    public static Context fixContext(Context context) {
        int sdk_int = Build.VERSION.SDK_INT;
        if (sdk_int != 21 && sdk_int != 22) {
            return context;
        } else {
            return context.createConfigurationContext(new Configuration());
        }
    }

    public boolean canGoBack() {
        try {
            // Returns false on failure, which callers read as having no page to go back to.
            return super.canGoBack();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean canGoBackOrForward(int steps) {
        try {
            return super.canGoBackOrForward(steps);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean canGoForward() {
        try {
            return super.canGoForward();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Failure is silent, so callers cannot tell whether the cache was cleared.
     */
    public void clearCache(boolean includeDiskFiles) {
        try {
            super.clearCache(includeDiskFiles);
        } catch (Exception e) {
        }

    }

    public void clearFormData() {
        try {
            super.clearFormData();
        } catch (Exception e) {
        }

    }

    public void clearHistory() {
        try {
            super.clearHistory();
        } catch (Exception e) {
        }

    }

    /**
     * The framework calls computeScroll during drawing. Swallowing here keeps a failed scroll
     * update from escaping into the draw pass.
     */
    public void computeScroll() {
        try {
            super.computeScroll();
        } catch (Exception e) {
        }

    }

    public int getContentHeight() {
        try {
            return super.getContentHeight();
        } catch (Exception e) {
            // The fallback is 1, not 0.
            return 1;
        }
    }

    public String getOriginalUrl() {
        try {
            String originalUrl = super.getOriginalUrl();
            // Both checks use the same prefix from StringDecoder.decode. The current URL is
            // returned only when the original URL and the current URL both start with it.
            // Otherwise the original URL, which may be null, is returned as is.
            if (null != originalUrl && originalUrl.startsWith(StringDecoder.decode(""))) {
                String url = super.getUrl();
                if (null != url && url.startsWith(StringDecoder.decode(""))) {
                    originalUrl = url;
                }
            }

            return originalUrl;
        } catch (Exception e) {
            return null;
        }
    }

    public int getProgress() {
        try {
            return super.getProgress();
        } catch (Exception e) {
            // Reports 100, a finished load, when progress cannot be read.
            return 100;
        }
    }

    public String getUrl() {
        try {
            return super.getUrl();
        } catch (Exception e) {
            return null;
        }
    }

    public void goBack() {
        try {
            super.goBack();
        } catch (Exception e) {
        }

    }

    public void goBackOrForward(int steps) {
        try {
            super.goBackOrForward(steps);
        } catch (Exception e) {
        }

    }

    public void goForward() {
        try {
            super.goForward();
        } catch (Exception e) {
        }

    }

    public void loadData(String data, String mimeType, String encoding) {
        try {
            super.loadData(data, mimeType, encoding);
        } catch (Exception e) {
        }

    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        try {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } catch (Exception e) {
        }

    }

    @TargetApi(19)
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        try {
            super.loadUrl(url, additionalHttpHeaders);
        } catch (Exception e) {
        }

    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Unlike the other overrides, this also catches Errors. Returning false reports the
            // event as not consumed.
            return super.onTouchEvent(event);
        } catch (Throwable e) {
            return false;
        }
    }

    public void loadUrl(String url){
        try {
            // Only exceptions thrown synchronously by this call are dropped. Page load errors
            // still arrive through the WebViewClient as usual.
            super.loadUrl(url);
        } catch (Exception e) {
        }

    }

    public void postUrl(String url, byte[] postData) {
        try {
            super.postUrl(url, postData);
        } catch (Exception e) {
        }

    }

    public void reload() {
        try {
            super.reload();
        } catch (Exception e) {
        }

    }

    public void setBackgroundColor(int color) {
        try {
            super.setBackgroundColor(color);
        } catch (Exception e) {
        }

    }

    public void setDownloadListener(DownloadListener listener) {
        try {
            super.setDownloadListener(listener);
        } catch (Exception e) {
        }

    }

    public void setNetworkAvailable(boolean networkAvailable) {
        try {
            super.setNetworkAvailable(networkAvailable);
        } catch (Exception e) {
        }

    }

    public void setWebChromeClient(WebChromeClient client) {
        try {
            // A failure leaves no trace, so callers cannot tell whether the client was installed.
            super.setWebChromeClient(client);
        } catch (Exception e) {
        }

    }

    public void setWebViewClient(WebViewClient client) {
        try {
            super.setWebViewClient(client);
        } catch (Exception e) {
        }

    }

    public void stopLoading() {
        try {
            super.stopLoading();
        } catch (Exception e) {
        }

    }
}
