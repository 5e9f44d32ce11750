/*
 * Binds the fragment's views Butter Knife style. The constructor looks up each required view in
 * the source view by id, casts it to the field's type and stores it in the fragment. It also
 * attaches a debounced click listener to the wave button that calls the fragment's onClick. unbind
 * reverses this by nulling every injected field and removing the listener; it may run once, and a
 * second call throws.
 */
package com.vallelia.cleaner.adsense.mainpagenative;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vallelia.cleaner.StringDecoder;
import com.linglong.weather.clear.R;
import com.wx.widget.view.WaveView;

public class MainCleanButtonFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private MainCleanButtonFragment target;

  /**
   * Kept so that unbind can remove the click listener installed below.
   */
  private View clickableView;

  @UiThread
  public MainCleanButtonFragment_ViewBinding(final MainCleanButtonFragment target, View source) {
    this.target = target;

    int viewId;
    View view;

    viewId = R.id.ripple_view;
    // findRequiredView throws if the id is missing from source, so a layout lacking any of these
    // views fails at bind time.
    view = Utils.findRequiredView(source, viewId, StringDecoder.decode(""));
    target.rippleView = Utils.castView(view, viewId, StringDecoder.decode(""), WaveView.class);

    viewId = R.id.wave_view;
    view = Utils.findRequiredView(source, viewId, StringDecoder.decode(""));
    target.waveView = Utils.castView(view, viewId, StringDecoder.decode(""), com.gelitenight.waveview.library.WaveView.class);

    viewId = R.id.wave_view_btn;
    view = Utils.findRequiredView(source, viewId, StringDecoder.decode(""));
    target.waveViewBtn = Utils.castView(view, viewId, StringDecoder.decode(""), AppCompatImageView.class);
    // Stored so unbind can later detach the listener from this exact view.
    clickableView = view;
    // The debouncing listener drops repeat taps that come in quick succession and forwards one tap
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    viewId = R.id.clean_tips_summary;
    view = Utils.findRequiredView(source, viewId, StringDecoder.decode(""));
    target.cleanTipsSummary = Utils.castView(view, viewId, StringDecoder.decode(""), TextView.class);

    viewId = R.id.fl_clean;
    view = Utils.findRequiredView(source, viewId, StringDecoder.decode(""));
    target.flClean = Utils.castView(view, viewId, StringDecoder.decode(""), FrameLayout.class);

    viewId = R.id.tv_memory_use;
    view = Utils.findRequiredView(source, viewId, StringDecoder.decode(""));
    target.tvMemoryUse = Utils.castView(view, viewId, StringDecoder.decode(""), TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainCleanButtonFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    // Because these fields are nulled, the fragment checks its views for null in callbacks that
    // can run after unbind.
    target.rippleView = null;
    target.waveView = null;
    target.waveViewBtn = null;
    target.cleanTipsSummary = null;
    target.flClean = null;
    target.tvMemoryUse = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
