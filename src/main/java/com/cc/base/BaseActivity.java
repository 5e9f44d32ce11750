/*
 * Base activity that runs a fixed setup sequence in onCreate: it registers with the shared
 * ActivityManager, inflates and binds the layout, resolves the launch source from the intent,
 * calls the subclass hooks in order, then subscribes to the event bus. onDestroy undoes each
 * registration and disposes any Rx subscriptions collected through addDisposable.
 */
package com.cc.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.b.common.manager.ActivityManager;
import com.vallelia.cleaner.StringDecoder;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.statusbar.StatusBarUtil;
import zw.event.ActionEvent;
import zw.event.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
  private static final String TAG = null;

  private Unbinder unbinder;

  private ActivityManager activityManager = ActivityManager.getInstance();

  protected CompositeDisposable mDisposable;

  /**
   * Stays true until the first onResume, so subclasses can tell the initial creation apart from a
   * later return.
   */
  protected boolean justLaunch = true;

  protected int source = 130000;

  protected String reportSource = StringDecoder.decode("");

  public abstract int getLayoutResID();

  protected void initData() {}

  protected void initWidget() {}

  protected void initClick() {}

  protected void processLogic() {}

  /**
   * Creates the container lazily on first use; null disposables are ignored rather than added.
   */
  protected void addDisposable(Disposable disposable) {
    if (mDisposable == null) {
      mDisposable = new CompositeDisposable();
    }
    if (disposable != null) {
      mDisposable.add(disposable);
    }
  }

  protected void setStatusBar() {}

  public void fitStatusBar(View topView) {
    StatusBarUtil.setTranslucentStatusBar(this);
    StatusBarUtil.applyStatusBarPadding(this, topView);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityManager.addActivity(this);
    int layoutID = getLayoutResID();
    // A zero layout ID skips both setContentView and ButterKnife binding, leaving unbinder null,
    // which onDestroy tolerates.
    if (layoutID != 0) {
      setContentView(layoutID);
      unbinder = ButterKnife.bind(this);
    }
    // Source and reportSource are resolved before the init hooks run, so initData and the later
    // hooks can already read them.
    source = getSourceFrom();
    reportSource = getReportSource(source);
    initData();
    initWidget();
    initClick();
    processLogic();
    setStatusBar();

    EventBus.register(this);
  }

  @Override
  protected void onDestroy() {
    activityManager.removeActivity(this);
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }

    if (mDisposable != null) {
      mDisposable.dispose();
    }

    EventBus.unregister(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    justLaunch = false;
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Maps the three known source codes 130001 to 130003 to their own report strings; any other
   * value, including the default 130000, falls through to the last one.
   */
  protected String getReportSource(int source) {
    if (130001 == source) {
      return StringDecoder.decode("");
    } else if (130002 == source) {
      return StringDecoder.decode("");
    } else if (130003 == source) {
      return StringDecoder.decode("");
    }
    return StringDecoder.decode("");
  }

  protected int getSourceFrom() {
    Intent intent = getIntent();
    // Without an intent, or without the extra, the source falls back to 130000.
    if (intent != null) {
      return intent.getIntExtra(StringDecoder.decode(""),
          130000);
    }
    return 130000;
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onReceiveStickyEvent(ActionEvent message) {}


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveEvent(ActionEvent message) {}
}
