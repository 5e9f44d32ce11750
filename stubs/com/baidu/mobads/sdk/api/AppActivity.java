// Stand-in for Baidu Mobads (com.baidu.mobads.sdk.api) AppActivity (the landing-page activity).
package com.baidu.mobads.sdk.api;

public class AppActivity {
    public static void canLpShowWhenLocked(boolean show) {
    }
}
