/*
 * RecyclerView adapter base that keeps one cached ad row holder and fills it with a native ad.
 * Subclasses track where the ad row sits through getAdPosition, which gives -1 when it is absent,
 * and they insert or remove that row. loadNativeAd first asks for the row to be added; a later
 * call, once the holder exists, builds the loader once and loads into the holder's frame. Ad
 * callbacks remove the row when the ad is closed or cannot be shown.
 */
package com.mf.mainfunctions.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.privitro.new1.AdProviderRegistry;
import com.privitro.new1.AdRequestConfig;
import com.privitro.new1.BannerAdListener;
import com.privitro.new1.NativeAdLoader;
import com.privitro.utils.DimenUtils;
import com.vallelia.cleaner.StringDecoder;
import com.no.notification_organizer_ui.R;

public abstract class BaseWithAdAdapter<T extends BaseViewHolder> extends RecyclerView.Adapter<T> {

    private static final String TAG = StringDecoder.decode("");
    /**
     * Single holder reused for every bind of the ad row; created by getAdViewHolder.
     */
    protected ADViewHolder adViewHolder;
    protected NativeAdLoader mNativeAdLoader;
    protected NativeAdLoader.Scene mNativeAdScene;
    /**
     * Set when loadNativeAd inserted the ad row instead of loading an ad.
     */
    boolean newAddAd = false;

    protected abstract int getAdPosition();

    protected abstract void addAd();

    protected abstract void removeAd(int position);

    protected abstract String getAdPlacement();

    protected abstract String getChanceValueStr();

    public ADViewHolder getAdViewHolder(Context context,
                                        ViewGroup parent) {
        if (adViewHolder == null) {
            adViewHolder = new ADViewHolder(LayoutInflater.from(context).inflate(R.layout.wf_view_ad, parent, false));
        } else {
            // A view can have only one parent, so the cached view is detached from its previous
            // row before being handed out again.
            ViewParent oldParent = adViewHolder.itemView.getParent();
            if (oldParent != null) {
                ((ViewGroup) oldParent).removeView(adViewHolder.itemView);
            }
        }
        return adViewHolder;
    }

    public void loadNativeAd(Context context) {
        // No ad row yet: ask the subclass to add one and stop; loading waits for a later call
        // after the row's holder has been created.
        if (getAdPosition() == -1) {
            addAd();
            newAddAd = true;
            return;
        }

        if (adViewHolder == null) {
            return;
        }

        try {
            // Loader and scene are built once per adapter; each later call only resets the scene
            // and loads again.
            if (mNativeAdLoader == null) {
                mNativeAdLoader = AdProviderRegistry.getProvider(getAdPlacement());
                mNativeAdScene = new NativeAdLoader.Scene.SceneBuilder(new BannerAdListener() {
                    @Override
                    public void onAdClosed() {
                        int position = getAdPosition();
                        if (position != -1) {
                            removeAd(position);
                        }
                    }

                    @Override
                    public void onAdImpressed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdFailed() {
                    }

                    @Override
                    public void onAdPrepared() {
                        if (adViewHolder.flAd == null) {
                            return;
                        }
                        // context must be an Activity for this cast and for the load call below;
                        // if show fails while the row is still present, the row is removed so no
                        // empty slot stays.
                        boolean success = mNativeAdLoader.show((Activity) context, adViewHolder.flAd);
                        if (!success && adViewHolder.flAd != null && getAdPosition() != -1) {
                            removeAd(getAdPosition());
                        }
                    }
                }, new AdRequestConfig() {
                    @Nullable
                    @Override
                    public String getChanceKey() {
                        return StringDecoder.decode("");
                    }

                    @Nullable
                    @Override
                    public String getChanceValue() {
                        return getChanceValueStr();
                    }

                    @Override
                    public int getAdRequestAcceptedAdWidthInDp() {
                        // Width comes from DimenUtils.getAdWidthDp(10), and height is fixed at 64
                        // dp.
                        return DimenUtils.getAdWidthDp(10);
                    }

                    @Override
                    public int getAdRequestAcceptedAdHeightInDp() {
                        return 64;
                    }

                    @NonNull
                    @Override
                    public String getAdPositionTag() {
                        return getAdPlacement();
                    }
                }).build();
            }
            mNativeAdLoader.setScene(mNativeAdScene);
            // Any exception while getting the provider, building the scene or loading is
            // swallowed, leaving the list without an ad.
            mNativeAdLoader.load((Activity) context);
        } catch (Exception ignored) {
        }
    }


    /**
     * Holds the inflated ad layout and its fl_ad frame, into which the native ad is shown.
     */
    public static class ADViewHolder extends BaseViewHolder {
        public final FrameLayout flAd;

        public ADViewHolder(@NonNull View itemView) {
            super(itemView);
            flAd = itemView.findViewById(R.id.fl_ad);
        }
    }

}
