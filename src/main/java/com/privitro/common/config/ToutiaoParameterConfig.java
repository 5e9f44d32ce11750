/*
 * Builds AdSlot request descriptions for the ByteDance open ad SDK, one builder each for
 * interstitial, native and splash placements, and creates the TTAdNative used to load them. Each
 * slot builder returns null when codeId is null or empty, or when building throws. Every slot
 * enables deep links and sets the code id; the builders differ only in count and requested sizes.
 */
package com.privitro.common.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.privitro.utils.ScreenUtils;
import com.vallelia.cleaner.StringDecoder;

/*
 *     desc   : 穿山甲广告位参数配置
 */
public class ToutiaoParameterConfig {

    /**
     * Creates a new TTAdNative bound to the given context through the SDK's ad manager on each
     * call.
     */
    public static TTAdNative getAdNative(Context context) {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * 插屏类型
     */
    public static AdSlot getInterstitialSlot(String codeId, int adCount, Context context) {
        try {
            if (!TextUtils.isEmpty(codeId)) {
                // Requests a fixed 600 by 600 image size whatever the screen is, together with the
                // caller's ad count.
                return new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(adCount).setImageAcceptedSize(600, 600).build();
            }
        } catch (Exception e) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return null;
    }

    /**
     * 原生类型
     */
    public static AdSlot getNativeSlot(String codeId, int adCount, Context context) {
        try {
            if (!TextUtils.isEmpty(codeId)) {
                // The express view width is the screen width converted to dp minus 28; for
                // example, a screen that converts to 360 dp requests a width of 332. The height is
                // passed as 0, and the image size is a fixed 640 by 320.
                return new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(adCount)
                        // 屏幕宽度（dp）减去 28
                        .setExpressViewAcceptedSize(ScreenUtils.pxToDp(context , ScreenUtils.getScreenWidth(context)) - 28, 0)
                        .setImageAcceptedSize(640, 320).build();
            }
        } catch (Exception e) {
            Log.w(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
        return null;
    }

    /**
     * 开屏类型
     */
    public static AdSlot getSplashSlot(String codeId, Context context) {
        try {
            if (!TextUtils.isEmpty(codeId)) {
                // Asks for an image matching the full screen size, in the units ScreenUtils
                // returns. A failure in this builder returns null without logging, unlike the
                // other two builders.
                return new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)).build();
            }
        } catch (Exception e) {
            
        }
        return null;
    }
}
