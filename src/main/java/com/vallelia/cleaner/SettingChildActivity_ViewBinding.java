/*
 * Binds SettingChildActivity's toolbar and recycler view to its fields in the constructor and
 * clears them in unbind. Because the stored target is nulled, a second unbind throws.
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

public class SettingChildActivity_ViewBinding implements Unbinder {
  private SettingChildActivity target;

  @UiThread
  public SettingChildActivity_ViewBinding(SettingChildActivity target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another type makes construction fail.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, StringDecoder.decode(""), RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingChildActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
