package app.text;

/** String search in the form the compiled-Kotlin callers use ({@code contains$default}). */
public final class StringMatching {
    private StringMatching() {
    }

    /** Whether text contains part; bit 2 of defaultsMask means ignoreCase was left at false. */
    public static boolean contains(String text, String part, boolean ignoreCase, int defaultsMask, Object unused) {
        if ((defaultsMask & 2) != 0) {
            ignoreCase = false;
        }
        return ignoreCase ? text.toLowerCase().contains(part.toLowerCase()) : text.contains(part);
    }
}
