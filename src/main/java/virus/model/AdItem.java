package virus.model;

import com.b.common.bean.BaseItemBean;

/** An ad slot in the antivirus result list. */
public class AdItem extends BaseItemBean {

    @Override
    public int getItemType() {
        return 2;
    }
}
