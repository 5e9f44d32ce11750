package com.zallaren.lib.checker.bean;

/** 本应用发出的一条通知的数据（各通知发送器的内容类型的基类）。 */
public abstract class NotificationBean {

    /** 通知类型 */
    public abstract int getType();
}
