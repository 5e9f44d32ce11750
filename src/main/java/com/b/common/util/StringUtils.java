package com.b.common.util;

/** String checks. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Whether the text matches the regular expression. */
    public static boolean matches(String text, String regex) {
        return text != null && regex != null && text.matches(regex);
    }
}
