package app.phoenixsky.jsbridge.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.UUID;

import zw.webbridge.BridgeHandler;
import zw.webview.TitleBarView;

/**
 * The app's bridge WebView: the page calls native actions through the object {@link #NATIVE_NAME}
 * ({@code call(action, args, callbackName)}), native calls page functions with {@link #callHandler}.
 */
public class BridgeWebView extends WebView {

    public static final String NATIVE_NAME = "jsBridgeNative";

    private final WebHelper webHelper = new WebHelper();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebHelper getWebHelper() {
        return webHelper;
    }

    /** Calls the page function {@code handlerName} with {@code data} as its one string argument. */
    public void callHandler(String handlerName, String data, ValueCallback<String> callback) {
        evaluateJavascript(handlerName + "(" + JSONObject.quote(data) + ")", callback);
    }

    public class WebHelper {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private TitleBarView container;
        private BridgeHandler handler;
        private String secret;

        /** Hooks the page up to {@code handler}; the page's title goes to {@code container}. */
        public void setup(TitleBarView container, BridgeHandler handler) {
            this.container = container;
            this.handler = handler;
            this.secret = UUID.randomUUID().toString();
            getSettings().setJavaScriptEnabled(true);
            addJavascriptInterface(this, NATIVE_NAME);
            setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (WebHelper.this.container != null && title != null) {
                        WebHelper.this.container.setTitle(title);
                    }
                }
            });
        }

        /** The secret of this page session, mixed into the signature of every message sent to the page. */
        public String getSecret() {
            return secret;
        }

        @JavascriptInterface
        public String secret() {
            return secret;
        }

        @JavascriptInterface
        public void call(final String action, final String args, final String callbackName) {
            mainHandler.post(() -> {
                if (handler == null || action == null) {
                    return;
                }
                handler.handleBridgeCall(action, args == null ? "" : args, result -> {
                    if (callbackName != null && !callbackName.isEmpty()
                            && callbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
                        callHandler(callbackName, result, null);
                    }
                });
            });
        }
    }
}
