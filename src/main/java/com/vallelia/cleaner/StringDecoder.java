package com.vallelia.cleaner;

/**
 * Stands where the app's string decoder was. It decodes nothing: {@link #decode(String)} hands back
 * the string it is given, so every hidden string of the code stays as it is written (mostly "").
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
