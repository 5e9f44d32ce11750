package zw.build;

import com.linglong.weather.clear.R;

/**
 * What this build was made from. Its source is the application id (the manifest package, whose
 * R this is); a flavour's suffix would follow it, which {@link app.suffix.PackageSuffix} cuts off.
 */
public final class BuildInfo {
    private BuildInfo() {
    }

    public static String getSource() {
        return R.class.getPackage().getName();
    }
}
