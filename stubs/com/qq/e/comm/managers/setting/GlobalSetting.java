// Stand-in for Tencent GDT (com.qq.e) GlobalSetting.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setPersonalizedState(int state) {
    }
}
