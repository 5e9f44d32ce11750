/*
 * Holds one flagged app found by the virus scan, as a row in the result list: package, app name,
 * APK path, threat name, description and signature. The install time is kept in the size field.
 * Items returned by the scanner are gathered by the presenter into one VirusListItem.
 */
package virus.model;

import com.b.common.bean.BaseItemBean;
import com.vallelia.cleaner.StringDecoder;

public class VirusInfoItem  extends BaseItemBean{
    private long size;
    private String packageName;
    private String appName;
    private String virusName;
    private int riskLevel;
    private String description;
    private String signature;
    private String filePath;

    /**
     * Leaves every field at its default: null strings, and zero for size and risk level.
     */
    public VirusInfoItem() {
    }

    /** A flagged app: its APK path, and (kept in size, which the screens show as a date) its install time. */
    public VirusInfoItem(String packageName, String appName, String filePath, long installTime,
                         String virusName, String description, String signature) {
        this.packageName = packageName;
        this.appName = appName;
        this.filePath = filePath;
        this.size = installTime;
        this.virusName = virusName;
        this.description = description;
        this.signature = signature;
    }

    public String getFilePath() {
        return filePath;
    }

    /** What the rows load the icon from (by package name) and uninstall. */
    public String getPath() {
        return packageName;
    }

    @Override
    public int getItemType() {
        // Row type constant for this row kind; it differs from the 1 returned by the group row
        // VirusListItem.
        return 4;
    }


    /**
     * Holds the install time passed to the seven-argument constructor, not a byte count.
     */
    public long getSize() {
        return size;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        // Puts a decoded label before each field, wraps the string fields in single quotes, and
        // ends with a closing brace.
        return StringDecoder.decode("") + size +
                StringDecoder.decode("") + packageName + '\'' +
                StringDecoder.decode("") + appName + '\'' +
                StringDecoder.decode("") + virusName + '\'' +
                StringDecoder.decode("") + riskLevel +
                StringDecoder.decode("") + description + '\'' +
                StringDecoder.decode("") + signature + '\'' +
                '}';
    }

    public String getVirusName() {
        return virusName;
    }

    public String getSignature() {
        return signature;
    }

    public String getAppName() {
        return appName;
    }

    public String getDescription() {
        return description;
    }

}
