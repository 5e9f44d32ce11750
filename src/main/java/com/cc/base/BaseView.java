package com.cc.base;

/**
 * MVP 中的界面一侧
 */
public interface BaseView {
}
