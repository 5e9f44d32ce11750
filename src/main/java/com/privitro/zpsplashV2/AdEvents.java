/*
 * Static hooks that take an event tag with either an ad or a wrapped bid result.
 */
package com.privitro.zpsplashV2;

import com.privitro.ItemWrapper;

public final class AdEvents {

    public static void dispatchAd(EventTag tag, Logger ad) {
    }

    public static void dispatchResult(EventTag tag, ItemWrapper wrap) {
    }
}
