/*
 * A one-method hook for getting an ad platform ready; implementations decide what init does.
 */
package com.privitro.sdk;

/**
 * 在创建广告之前确保广告平台已初始化
 */
public interface SdkIniter {
    void init();
}
