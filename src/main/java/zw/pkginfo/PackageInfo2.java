package zw.pkginfo;

/** The package an install, update or removal broadcast was about. */
public class PackageInfo2 {
    private final String pkgName;

    public PackageInfo2(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }
}
