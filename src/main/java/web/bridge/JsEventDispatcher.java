/*
 * Sends events from native code into a bridge web view. dispatchEvent checks its arguments and
 * calls sendEvent. sendEvent wraps the event name and params in a message, encrypts it, signs it
 * together with the view's secret, and passes the envelope to the page's message handler.
 */
package web.bridge;

import android.webkit.ValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

import zw.crypto.Logger;
import zw.internal.Preconditions;
import app.phoenixsky.jsbridge.view.BridgeWebView;

public final class JsEventDispatcher {

    private final BridgeWebView webView;

    public JsEventDispatcher(BridgeWebView bridgeWebView) {
        Preconditions.checkParameterIsNotNull(bridgeWebView, "bridgeWebView");
        this.webView = bridgeWebView;
    }

    /**
     * The message carries three keys: eventName, msgType fixed to "event", and params.
     */
    private final void sendEvent(String eventName, JSONObject params, ValueCallback<String> valueCallback) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("eventName", eventName);
        message.put("msgType", "event");
        message.put("params", params);

        // The encrypted message is signed together with the page secret
        String jsonString = message.toString();
        String encryptedData = Logger.encryptor.encrypt(jsonString);
        Logger.Encryptor aesEncryption = Logger.encryptor;
        // The secret comes from the web view's helper on every send, so a changed secret is used
        // immediately.
        String combinedString = Preconditions.combine(encryptedData, (Object) webView.getWebHelper().getSecret());
        String shaKey = aesEncryption.sign(combinedString);

        JSONObject envelope = new JSONObject();
        envelope.put("jsonMessage", encryptedData);
        envelope.put("shaKey", shaKey);
        String envelopeJson = envelope.toString();

        // The page receives only the encrypted data and its signature; valueCallback, which may be
        // null, gets the handler's reply.
        webView.callHandler("jsBridge._handleMessageFromNative", envelopeJson, valueCallback);
    }

    /**
     * Bits in mask select defaults: bit 2 replaces params with an empty JSONObject and bit 4 sets
     * the callback to null. For example, mask 6 applies both.
     */
    public static void dispatchEvent$default(JsEventDispatcher dispatcher, String eventName, JSONObject params, ValueCallback valueCallback, int mask, Object handler) throws JSONException {
        if ((mask & 2) != 0) {
            params = new JSONObject();
        }
        if ((mask & 4) != 0) {
            valueCallback = null;
        }
        dispatcher.dispatchEvent(eventName, params, valueCallback);
    }

    /**
     * Null eventName or jsonObject is rejected here, before any encryption or web view call.
     */
    public final void dispatchEvent(String eventName, JSONObject jsonObject, ValueCallback<String> valueCallback) throws JSONException {
        Preconditions.checkParameterIsNotNull(eventName, "eventName");
        Preconditions.checkParameterIsNotNull(jsonObject, "jsonObject");

        sendEvent(eventName, jsonObject, valueCallback);
    }
}
