/*
 * Finds the four views of a content row by id inside the row view and assigns them to the holder's
 * fields, then sets those fields back to null on unbind.
 */
package com.cc.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallelia.cleaner.StringDecoder;
import com.linglong.weather.clear.R;

public class SettingContentHolder_ViewBinding implements Unbinder {
  private SettingContentHolder target;

  @UiThread
  public SettingContentHolder_ViewBinding(SettingContentHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes it throw, with the
    // given text as the field description.
    target.itemContentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, StringDecoder.decode(""), TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, StringDecoder.decode(""), Switch.class);
    target.itemContentLine = Utils.findRequiredView(source, R.id.item_content_line, StringDecoder.decode(""));
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, StringDecoder.decode(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingContentHolder target = this.target;
    // unbind works once. The target is set to null right after this check, so any second call
    // throws here.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.itemContentTv = null;
    target.switchView = null;
    target.itemContentLine = null;
    target.tvVersionName = null;
  }
}
