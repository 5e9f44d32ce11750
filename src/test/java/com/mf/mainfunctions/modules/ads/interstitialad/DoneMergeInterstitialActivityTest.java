/*
 * Builds the interstitial screen with an int extra of 2 under a key from StringDecoder and expects
 * that, with no ad shown, it sets result 7001 and finishes by the time setup() returns.
 */
package com.mf.mainfunctions.modules.ads.interstitialad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallelia.cleaner.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The interstitial before the result page gives way (result 7001) when no ad comes. */
@RunWith(RobolectricTestRunner.class)
public class DoneMergeInterstitialActivityTest {

    @Test
    public void withoutAnAdItReturnsToTheResultPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoneMergeInterstitialActivity.class);
        intent.putExtra(StringDecoder.decode(""), 2);
        DoneMergeInterstitialActivity activity =
                Robolectric.buildActivity(DoneMergeInterstitialActivity.class, intent).setup().get();

        // No looper time is advanced after setup(), so the result code and the finishing state
        // must already be in place when setup() returns.
        assertEquals(7001, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
