package virus.model;

import com.b.common.bean.BaseItemBean;

/** A section title of the antivirus result list (virus, risk, safe). */
public class HeaderItem extends BaseItemBean {
    private String title;

    @Override
    public int getItemType() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
