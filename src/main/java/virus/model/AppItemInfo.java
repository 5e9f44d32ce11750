package virus.model;

import com.b.common.bean.BaseItemBean;

/**
 * One check of the antivirus scan (clipboard, browser, protection in time), safe or a risk with a
 * button to handle it. The clipboard risk keeps the clipped text in packageName.
 */
public class AppItemInfo extends BaseItemBean {
    private String title;
    private String description;
    private String buttonText;
    private String packageName;
    private int icon;
    private boolean safe;

    @Override
    public int getItemType() {
        return 3;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSafe() {
        return safe;
    }

    public void setSafe(boolean safe) {
        this.safe = safe;
    }
}
