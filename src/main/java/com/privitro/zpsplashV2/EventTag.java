/*
 * Kinds of event for a splash ad instance: load, show, expose, click, close and bid.
 */
package com.privitro.zpsplashV2;

/**
 * 开屏广告实例的事件类型
 */
public enum EventTag {
    LOAD, SHOW, EXPOSE, CLICK, CLOSE, BID
}
