/*
 * Callbacks a host gets about one native ad's load, show and close.
 */
package zw.ad;

/**
 * 原生广告加载回调
 */
public interface AdListener {
    void onAdLoaded();

    void onAdClose();

    void onAdFailed();

    void onAdImpressed();
}
