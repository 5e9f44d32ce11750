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

/** J21: WebActivity loads the address it is given and titles the privacy page as such. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsThePrivacyAddressUnderItsTitle() {
        // the privacy address is a hidden string, as AboutActivity's privacy link sends it
        Intent intent = new Intent().putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals(StringDecoder.decode(""), shadowOf((DWebview) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(web.getString(R.string.title_privacy_policy), ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
    }
}
