/*
 * Maps a result-page card type to the key used to fetch its ad chance. Several card types share
 * one key, and any type not listed here falls through to the default key.
 */
package zw.chance;

import com.vallelia.cleaner.StringDecoder;

/**
 * 结果页按卡片类型（功能）取广告 chance 的键
 */
public final class CardChanceKeys {

    private CardChanceKeys() {
    }

    /**
     * Types 1 and 18 share a key, as do 2, 17 and 19, and also 7, 9, 15 and 16. A type such as 5
     * or 8 takes the default branch.
     */
    public static String keyFor(int cardType) {
        switch (cardType) {
            case 1:
            case 18:
                return StringDecoder.decode("");
            case 2:
            case 17:
            case 19:
                return StringDecoder.decode("");
            case 3:
                return StringDecoder.decode("");
            case 4:
                return StringDecoder.decode("");
            case 6:
                return StringDecoder.decode("");
            case 7:
            case 9:
            case 15:
            case 16:
                return StringDecoder.decode("");
            default:
                return StringDecoder.decode("");
        }
    }
}
