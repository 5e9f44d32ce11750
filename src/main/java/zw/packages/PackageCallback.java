package zw.packages;

import zw.listener.PackageListener;

/** The package listener start-up sets on the PackageListenerManager. */
public interface PackageCallback extends PackageListener {
}
