/*
 * Builds WebActivity with an intent that carries a local address under the extra key
 * StringDecoder.decode returns. Through the web view's shadow it checks that exactly that address
 * was the last one loaded, and it checks that the toolbar's title is empty.
 */
package com.vallelia.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.linglong.weather.clear.R;
import com.wx.widget.webview.DWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WebActivity loads the address it is given; an address that is neither privacy nor terms gets no title. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsTheAddressItIsGiven() {
        String address = "http://localhost/page.html";
        Intent intent = new Intent().putExtra(StringDecoder.decode(""), address);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        // getLastLoadedUrl only reports what loadUrl was given, so nothing is fetched over the
        // network.
        assertEquals(address, shadowOf((DWebview) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
