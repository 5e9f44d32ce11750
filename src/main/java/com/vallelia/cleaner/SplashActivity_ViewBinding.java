/*
 * Binds the views of a splash layout to SplashActivity's fields and routes clicks on the term
 * text, privacy text and start button to the activity's onClick, then undoes all of it in unbind.
 * The constructor finds each view in source by resource id through Butter Knife's Utils helpers,
 * which fail when a required view is absent or has the wrong type. The three clickable views are
 * also kept in this binding's own fields. This lets unbind detach their listeners after the
 * target's fields are already cleared.
 */
package com.vallelia.cleaner;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linglong.weather.clear.R;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here means the binding was already unbound.
   */
  private SplashActivity target;

  /**
   * Kept apart from target.tvTerm so unbind can still reach the view after that field is nulled.
   */
  private View tvTermView;

  private View tvPrivacyView;

  private View btnStartView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, StringDecoder.decode(""), FrameLayout.class);
    // Fetched as a plain View first so the same reference can be stored and given a listener, then
    // cast for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_term, StringDecoder.decode(""));
    target.tvTerm = Utils.castView(view, R.id.tv_term, StringDecoder.decode(""), TextView.class);
    tvTermView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before its posted re-enable has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onClick, which must tell them apart by the view
        // it is passed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, StringDecoder.decode(""));
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, StringDecoder.decode(""), TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, StringDecoder.decode(""));
    target.btnStart = Utils.castView(view, R.id.btn_start, StringDecoder.decode(""), Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWrapper = Utils.findRequiredViewAsType(source, R.id.ll_text_wrapper, StringDecoder.decode(""), LinearLayout.class);
    target.rlFirstWrapper = Utils.findRequiredViewAsType(source, R.id.rl_first_wrapper, StringDecoder.decode(""), LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, StringDecoder.decode(""), AppCompatImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, com.beizi.fusion.R.id.tv_app_name, StringDecoder.decode(""), AppCompatTextView.class);
    // Bound as a plain View, so no type check is made for skip_view.
    target.skipView = Utils.findRequiredView(source, R.id.skip_view, StringDecoder.decode(""));
    target.tvDisagree = Utils.findRequiredViewAsType(source, R.id.tv_disagree, StringDecoder.decode(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    // Clearing target before the fields means any later unbind hits the check above.
    this.target = null;

    target.splashContainer = null;
    target.tvTerm = null;
    target.tvPrivacy = null;
    target.btnStart = null;
    target.llWrapper = null;
    target.rlFirstWrapper = null;
    target.ivIcon = null;
    target.tvAppName = null;
    target.skipView = null;
    target.tvDisagree = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    tvTermView.setOnClickListener(null);
    tvTermView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
