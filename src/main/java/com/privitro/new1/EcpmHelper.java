package com.privitro.new1;

import com.privitro.common.bean.ItemBean;
import com.privitro.zpsplashV2.Logger;

/**
 * 广告实例的 eCPM 档位
 */
public final class EcpmHelper {
    private EcpmHelper() {
    }

    /** The real eCPM once known, else the item's configured eCPM. */
    public static String resolveLevel(Logger ad) {
        ItemBean bean = ad.getBean();
        String real = bean.getRealEcpm();
        if (real != null && !real.trim().isEmpty()) return real.trim();
        return String.valueOf(bean.getCpm());
    }
}
