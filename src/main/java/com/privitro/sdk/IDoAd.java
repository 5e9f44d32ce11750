/*
 * An ad that is being created; onDestroy() is its only required method.
 */
package com.privitro.sdk;

/**
 * 一个正在创建的广告
 */
public interface IDoAd {
    void onDestroy();
}
