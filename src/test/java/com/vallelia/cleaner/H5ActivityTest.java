package com.vallelia.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.phoenixsky.jsbridge.view.BridgeWebView;

import com.linglong.weather.clear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The H5 tab loads its address, and a page's bridge call opens the link it names through UriRouter. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    private static final String PAGE = "https://h5.example.com/tab";
    private static final String LINK = "https://h5.example.com/deal";

    private H5Activity open() {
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

        webView.getWebHelper().call(StringDecoder.decode(""), "{\"" + StringDecoder.decode("") + "\":\"" + LINK + "\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(LINK), started.getData());
    }
}
