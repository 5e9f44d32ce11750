/*
 * Feature pages; NONE means no feature page, which PageChecker rejects.
 */
package zw.page;

/**
 * 结果页前的插屏所属的功能页
 */
public enum PageType {
    NONE,
    PHONE_BOOST,
    JUNK_CLEAN,
    BATTERY_SAVER,
    CPU_COOLER,
    ANTI_VIRUS,
    WE_CHAT_USELESS,
    WE_CHAT_TEMP
}
