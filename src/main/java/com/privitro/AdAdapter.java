package com.privitro;

/**
 * 信息流列表里某个位置上的广告适配器（按位置存放，列表刷新时清空）
 */
public interface AdAdapter {
}
