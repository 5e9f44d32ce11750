package zw.opentips;

import app.storage3.SharedStore;

/** How often, and on which day last, the "turn on notification access" tip was counted. */
public enum OpenTipsStore {
    INSTANCE;

    private static final String KEY_COUNT = "open_tips_count";
    private static final String KEY_DATE = "open_tips_date";

    public int getOpenCount() {
        return SharedStore.getInt(KEY_COUNT);
    }

    public void increaseOpenCount() {
        SharedStore.putInt(KEY_COUNT, getOpenCount() + 1);
    }

    public String getLastDate() {
        return SharedStore.getString(KEY_DATE);
    }

    public void saveLastDate(String date) {
        SharedStore.putString(KEY_DATE, date);
    }
}
