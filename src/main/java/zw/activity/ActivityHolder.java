/*
 * Holds the hosting FragmentActivity through a weak reference, so the holder does not keep the
 * activity alive. attach accepts only activities that are WebViewContainer instances. getActivity
 * returns null before attach or once the activity has been collected. Equality and hashing depend
 * only on the runtime class.
 */
package zw.activity;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import zw.internal.Preconditions;
import zw.web.WebBridge;
import zw.webview.WebViewContainer;

public abstract class ActivityHolder implements Logger {

  private WeakReference<FragmentActivity> activityRef;

  public ActivityHolder() {
    // Every construction registers the shared map supplier with WebBridge.
    WebBridge.register(ActivityHolder$1.INSTANCE);
  }

  @Override
  public void attach(FragmentActivity activity) {
    Preconditions.checkNotNullParameter(activity, "activity");
    this.activityRef = new WeakReference<>(activity);
    if (activity instanceof WebViewContainer) {
      new WeakReference<>(activity);
    } else {
      throw new IllegalStateException("activity Must implement IZWebViewContainer".toString());
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    boolean equal = true;
    // Two holders of the same class compare equal whatever activity they hold, which matches
    // hashCode using only the class.
    if (!Preconditions.areEqual(this.getClass(), other == null ? null : other.getClass())) {
      equal = false;
    }

    return equal;
  }

  public final FragmentActivity getActivity() {
    WeakReference<FragmentActivity> reference = this.activityRef;
    return reference == null ? null : reference.get();
  }

  @Override
  public int hashCode() {
    return this.getClass().hashCode();
  }
}
