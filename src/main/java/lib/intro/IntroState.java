/*
 * Singleton guide state. Whether the intro was shown is stored in SharedStore under a key from
 * StringDecoder, so it survives restarts. fromPermission is kept only in memory.
 */
package lib.intro;

import com.vallelia.cleaner.StringDecoder;

import app.storage3.SharedStore;

/** 通知整理页的引导状态：白名单入口引导是否展示过，是否刚从授权页回来。 */
public enum IntroState {
    INSTANCE;

    private boolean fromPermission;

    public boolean isIntroShown() {
        return SharedStore.getBoolean(StringDecoder.decode(""), false);
    }

    public void setIntroShown(boolean shown) {
        SharedStore.putBoolean(StringDecoder.decode(""), shown);
    }

    public boolean isFromPermission() {
        return fromPermission;
    }

    public void setFromPermission(boolean fromPermission) {
        this.fromPermission = fromPermission;
    }
}
