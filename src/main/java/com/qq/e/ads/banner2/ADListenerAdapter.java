/*
 * Adapts generic ADEvent notifications into calls on a UnifiedBannerADListener, picking the
 * callback by the event's integer type. The banner listener is fixed at construction; a
 * NegativeFeedbackListener can be set later and receives only type 304. Null events, unknown types
 * and absent listeners are ignored, so the event is simply dropped.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdErrorConvertor;

class ADListenerAdapter implements ADListener {


  private final UnifiedBannerADListener bannerListener;
  private NegativeFeedbackListener negativeFeedbackListener;


  ADListenerAdapter(UnifiedBannerADListener bannerListener) {
    this.bannerListener = bannerListener;
  }

  @Override public void onADEvent(ADEvent adEvent) {
    if (adEvent == null) {
      return;
    }
    switch (adEvent.getType()) {
      case 105:
        if (bannerListener != null) {
          bannerListener.onADClicked();
        }
        break;
      case 106:
        if (bannerListener != null) {
          bannerListener.onADClosed();
        }
        break;
      case 101:
        // A no-ad event is delivered only if it carries an Integer parameter, which
        // AdErrorConvertor converts first; otherwise it is dropped.
        Integer errorCode = adEvent.getParam(Integer.class);
        if (errorCode != null && bannerListener != null) {
          bannerListener.onNoAD(AdErrorConvertor.formatErrorCode(errorCode));
        }
        break;
      case 103:
        if (bannerListener != null) {
          bannerListener.onADExposure();
        }
        break;
      case 100:
        if (bannerListener != null) {
          bannerListener.onADReceive();
        }
        break;
      case 303:
        if (bannerListener != null) {
          bannerListener.onADLeftApplication();
        }
        break;
      case 304:
        if (negativeFeedbackListener != null) {
          negativeFeedbackListener.onComplainSuccess();
        }
        break;
      default:
        break;
    }
  }

  /**
   * The field is read at dispatch time, so later 304 events reach the newest listener, and null
   * silences them.
   */
  public void setNegativeFeedbackListener(NegativeFeedbackListener negativeFeedbackListener) {
    this.negativeFeedbackListener = negativeFeedbackListener;
  }
}
