package com.b.common.util;

/**
 * The unread count shown on the home feed tab: {@link #count} is what the home page shows when it
 * opens, {@link #tabBadge} the badge of the tab itself.
 */
public final class BadgeCounter {

    public static int count;

    public static final Badge tabBadge = new Badge();

    private BadgeCounter() {
    }

    public static final class Badge {
        private int count;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }
}
