/*
 * Starts H5Activity with PAGE in its intent extra and checks three paths through its
 * BridgeWebView. The first covers the first load. The second covers a bridge call from page
 * script, which is answered by an ACTION_VIEW intent for LINK. The third covers the web client's
 * choice between loading a URL in place and starting an activity for it. The shadow web view
 * records the last loaded URL, which is how the tests see what the page loaded.
 */
package com.vallelia.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebViewClient;

import app.phoenixsky.jsbridge.view.BridgeWebView;

import com.linglong.weather.clear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The H5 tab loads its address, a page's bridge call opens the link it names through UriRouter, and
 * only links to the tab's own site load in the page that holds the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    private static final String PAGE = "https://h5.example.com/tab";
    private static final String LINK = "https://h5.example.com/deal";
    private static final String OTHER_SITE = "https://other.example.org/page";

    private H5Activity open() {
        // The extra's key comes from StringDecoder, and H5Activity reads its address under that
        // same key.
        Intent intent = new Intent().putExtra(StringDecoder.decode(""), PAGE);
        return Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    }

    @Test
    public void loadsTheAddressFromItsExtra() {
        H5Activity activity = open();
        BridgeWebView webView = activity.findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void bridgeCallOpensTheLinkOfThePage() {
        H5Activity activity = open();
        BridgeWebView webView = activity.findViewById(R.id.web_view);

        // Calls a bridge handler as page script would, with a JSON object whose one field holds
        // LINK; both the handler and field names come from StringDecoder.
        webView.getWebHelper().call(StringDecoder.decode(""), "{\"" + StringDecoder.decode("") + "\":\"" + LINK + "\"}", null);
        // Lets work the call posted to the main looper run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(LINK), started.getData());
    }

    @Test
    public void linksToTheSameSiteStayInThePageAndOtherSitesOpenOutside() {
        H5Activity activity = open();
        BridgeWebView webView = activity.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Same host as PAGE, so the URL loads in the web view.
        client.shouldOverrideUrlLoading(webView, LINK);
        assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());

        client.shouldOverrideUrlLoading(webView, OTHER_SITE);
        // Other host: the last loaded URL is still LINK, and an activity is started for OTHER_SITE
        // instead.
        assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());
        assertEquals(Uri.parse(OTHER_SITE), shadowOf(activity).getNextStartedActivity().getData());
    }
}
