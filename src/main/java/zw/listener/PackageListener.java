package zw.listener;

import zw.pkginfo.PackageInfo2;

/** Told when an app is installed, updated or removed. */
public interface PackageListener {
    void onPackageAdded(PackageInfo2 packageInfo);

    void onPackageChanged(PackageInfo2 packageInfo);

    void onPackageRemoved(PackageInfo2 packageInfo);
}
