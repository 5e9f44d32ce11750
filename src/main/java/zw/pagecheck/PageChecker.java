/*
 * True only for a non-null page other than NONE while AdUtils reports ads as enabled; the ad check
 * runs last.
 */
package zw.pagecheck;

import com.privitro.utils.AdUtils;

import zw.page.PageType;

/**
 * 结果页前的插屏只在功能页的结果上展示，且广告开着
 */
public final class PageChecker {

    private PageChecker() {
    }

    public static boolean isSupportedPage(PageType page) {
        return page != null && page != PageType.NONE && AdUtils.isAdEnabled();
    }
}
