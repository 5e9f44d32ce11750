package com.privitro;

/** The reminder to install a downloaded APK that is not installed yet. */
public final class InstallRemind {

    private InstallRemind() {
    }

    public static final class RemindInfo {
        private final String apkPath;
        private final String packageName;

        public RemindInfo(String apkPath, String packageName) {
            this.apkPath = apkPath;
            this.packageName = packageName;
        }

        public String getApkPath() {
            return apkPath;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
