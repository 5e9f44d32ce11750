/*
 * Assigns a title holder's text view from the row view by id, and sets it back to null on unbind.
 */
package com.cc.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.cleaner.StringDecoder;
import com.linglong.weather.clear.R;

public class SettingTitleHolder_ViewBinding implements Unbinder {
  private SettingTitleHolder target;

  @UiThread
  public SettingTitleHolder_ViewBinding(SettingTitleHolder target, View source) {
    this.target = target;

    // A required lookup: it throws if the id is absent or the view is not a TextView.
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, StringDecoder.decode(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingTitleHolder target = this.target;
    // A repeat unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.itemTitleTv = null;
  }
}
