/*
 * Binds the four views that WebActivity marks with @BindView to its fields and clears them again
 * in unbind. Each lookup goes through Butter Knife's Utils, which fails if the id is absent from
 * source or the view has the wrong type. unbind nulls target before the fields, so a second call
 * throws IllegalStateException.
 */
package com.vallelia.cleaner;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linglong.weather.clear.R;
import com.wx.widget.webview.DWebview;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, com.beizi.fusion.R.id.web_view, StringDecoder.decode(""), DWebview.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.beizi.fusion.R.id.progress_bar, StringDecoder.decode(""), ProgressBar.class);
    // Bound as a plain View with no type check.
    target.hideView = Utils.findRequiredView(source, R.id.view_hide, StringDecoder.decode(""));
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Reached only on a second unbind, since the constructor always sets target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.progressBar = null;
    target.hideView = null;
  }
}
