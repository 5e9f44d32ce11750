// Stand-in for Tencent Bugly Bugly: init accepts; nothing is uploaded offline.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
    }
}
