// Stand-in for BeiZi (com.beizi.fusion) BeiZis: init succeeds offline.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    public static void init(Context context, String appId) {
    }

    public static void setSupportPersonalized(boolean support) {
    }
}
