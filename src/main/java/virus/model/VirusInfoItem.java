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

    @Override
    public int getItemType() {
        return 4;
    }


    public long getSize() {
        return size;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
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
