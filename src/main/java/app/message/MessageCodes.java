/*
 * Maps numeric message codes to display text: each listed code returns its decoded constant, and
 * any other code returns its own decimal digits.
 */
package app.message;

import com.vallelia.cleaner.StringDecoder;

public class MessageCodes {

    /**
     * Known codes are not contiguous, for example 5, 9, 11 and 15 to 16 have no case, so callers
     * must not assume a dense range.
     */
    public static String messageForCode(int code){
        switch (code){
            case 1:
                return StringDecoder.decode("");
            case 2:
                return StringDecoder.decode("");
            case 3:
                return StringDecoder.decode("");
            case 4:
                return StringDecoder.decode("");
            case 6:
                return StringDecoder.decode("");
            case 7:
                return StringDecoder.decode("");
            case 8:
                return StringDecoder.decode("");
            case 10:
                return StringDecoder.decode("");
            case 12:
                return StringDecoder.decode("");
            case 13:
                return StringDecoder.decode("");
            case 14:
                return StringDecoder.decode("");
            case 17:
                return StringDecoder.decode("");
            case 18:
                return StringDecoder.decode("");
            case 19:
                return StringDecoder.decode("");
            case 111:
                return StringDecoder.decode("");
            case 222:
                return StringDecoder.decode("");
            case 333:
                return StringDecoder.decode("");
            // Unlisted codes, negatives included, come back as plain numbers, for example 5 gives
            // "5" and -1 gives "-1", so the result is never null from this branch.
            default:
                return String.valueOf(code);
        }
    }
}
