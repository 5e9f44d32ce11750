/*
 * Connects an AbsSettingActivity to its layout. The constructor finds the toolbar and the settings
 * list under the given root view and writes them into the activity's fields. unbind clears those
 * fields so the activity no longer holds the views.
 */
package com.vallelia.cleaner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linglong.weather.clear.R;

public class AbsSettingActivity_ViewBinding implements Unbinder {
  private AbsSettingActivity target;

  @UiThread
  public AbsSettingActivity_ViewBinding(AbsSettingActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of another type makes construction fail
    // instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
    target.settingRv = Utils.findRequiredViewAsType(source, R.id.setting_rv, StringDecoder.decode(""), RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsSettingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.toolbar = null;
    target.settingRv = null;
  }
}
