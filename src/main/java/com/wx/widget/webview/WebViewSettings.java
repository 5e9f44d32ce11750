/*
 * Applies one fixed profile of WebView settings. create wraps the Context in a WeakReference.
 * configure does nothing if the WebView is null or that context has been collected. Otherwise it
 * resets the layer type to none and removes three JavaScript interfaces by name. It then turns on
 * JavaScript, zoom with built-in controls, wide viewport with overview mode, DOM storage, file
 * access, network images and mixed-content compatibility. Finally it picks the layer type from
 * hardwareAccelerated. Every flag field starts as true.
 */
package com.wx.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vallelia.cleaner.StringDecoder;

import java.lang.ref.WeakReference;

/**
 * @Description: 用于配置WebView的设置项
 */
public class WebViewSettings {
    /**
     * A weak reference, so holding a WebViewSettings does not keep the Context alive. configure
     * treats a cleared reference as a reason to skip all work.
     */
    private WeakReference<Context> contextRef;

    // 以下是设置项
    private boolean javaScriptEnabled = true;
    private boolean zoomEnabled = true;
    private boolean useWideViewPort = true;
    private boolean domStorageEnabled = true;
    private boolean allowFileAccess = true;
    private boolean imagesEnabled = true;
    private boolean hardwareAccelerated = true;
    /**
     * Private, so create is the only way to build an instance.
     */
    private WebViewSettings(Context context) {
        this.contextRef = new WeakReference<>(context);
    }
    /**
     * Each removal uses a name from StringDecoder.decode. Any Throwable, from decoding or from
     * removal, is logged as a warning under this class's simple name, and configuration carries
     * on. A failure on the first name skips the remaining two.
     */
    private void clearJsInterfaces(WebView webView) {
        try {
            // 移除 specific 的 JavaScript 桥接对象
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        } catch (Throwable e) {
            Log.w(WebViewSettings.class.getSimpleName(), e.toString());
        }
    }


    public static WebViewSettings create(Context context) {
        return new WebViewSettings(context);
    }

    /**
     * 配置WebView的各项参数
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void configure(WebView webView) {
        if (webView == null || contextRef.get() == null) {
            return;
        }
        // This reset comes before the getSettings check, so even when settings is null the view
        // ends up with LAYER_TYPE_NONE and its interfaces removed.
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        clearJsInterfaces(webView);
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        try {
            // This only ever enables JavaScript. A false flag leaves whatever setting the WebView
            // already had.
            if (javaScriptEnabled) {
                settings.setJavaScriptEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (zoomEnabled) {
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
            } else {
                settings.setSupportZoom(false);
                settings.setBuiltInZoomControls(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Unlike the blocks above, these calls are not wrapped, so an exception here propagates
        // out of configure.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(useWideViewPort);
        settings.setDomStorageEnabled(domStorageEnabled);
        settings.setAllowFileAccess(allowFileAccess);
        // The flag is inverted: imagesEnabled true means setBlockNetworkImage(false), so network
        // images load.
        settings.setBlockNetworkImage(!imagesEnabled);
        // 启用混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources. Below API 21
            // the call is skipped and the platform default applies.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 调整硬件加速设置
        try {
            // With hardwareAccelerated true, API 16 and above gets LAYER_TYPE_HARDWARE. API 11 to
            // 15 matches neither branch and keeps the NONE set at the start. With it false, API 11
            // and above gets NONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !hardwareAccelerated) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && hardwareAccelerated) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } catch (Throwable e) {
            // The log tag and message both come from StringDecoder.decode. The exception is logged
            // and not rethrown.
            Log.w(StringDecoder.decode(""),StringDecoder.decode(""), e);
    }
    }
}
