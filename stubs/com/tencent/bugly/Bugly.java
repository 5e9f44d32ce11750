// Stand-in for Tencent Bugly Bugly: init starts Beta's upgrade check; no crash is uploaded offline.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

public class Bugly {
    public static void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
        Beta.init(context, debug);
    }
}
