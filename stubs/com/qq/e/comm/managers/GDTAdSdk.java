// Stand-in for Tencent GDT (com.qq.e) GDTAdSdk: init succeeds offline.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
