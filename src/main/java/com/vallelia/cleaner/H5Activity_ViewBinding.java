/*
 * Binds an H5Activity to its layout. The constructor resolves five required views from the source
 * root and stores them in the activity's package-visible fields. unbind clears the same five
 * fields along with the stored target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.vallelia.cleaner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.phoenixsky.jsbridge.view.BridgeWebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linglong.weather.clear.R;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  @UiThread
  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    target.flWebview = Utils.findRequiredViewAsType(source, R.id.fl_webview, StringDecoder.decode(""), FrameLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, StringDecoder.decode(""), RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, StringDecoder.decode(""), ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, StringDecoder.decode(""), ImageView.class);
    // The web view id comes from another package's R class, so the inflated layout must contain a
    // BridgeWebView with that library id, or binding fails here.
    target.webView = Utils.findRequiredViewAsType(source, com.beizi.fusion.R.id.web_view, StringDecoder.decode(""), BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Activity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    // The target reference is cleared before the view fields, so after unbind the binding no
    // longer keeps the activity reachable.
    this.target = null;

    target.flWebview = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.ivRefresh = null;
    target.webView = null;
  }
}
