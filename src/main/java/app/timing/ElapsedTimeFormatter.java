package app.timing;

import com.vallelia.cleaner.StringDecoder;

/**
 * 时间差工具类
 * 按距今的秒数区间返回对应的字符串
 */
public class ElapsedTimeFormatter {

    /**
     * 计算给定时间点到现在的秒数差，并按较长的区间返回对应字符串
     * @param timestamp 目标时间戳(毫秒)
     * @return 所在区间对应的字符串
     */
    public static String formatAgeLong(long timestamp) {
        // 计算当前时间与目标时间的秒数差
        long diffSecs = (System.currentTimeMillis() - timestamp) / 1000L;

        // 根据时间差返回相应的字符串
        return 2 * 60 < diffSecs ? StringDecoder.decode(""):
                50L <= diffSecs ? StringDecoder.decode(""):
                        10L <= diffSecs ? StringDecoder.decode(""):
                                5L <= diffSecs ? StringDecoder.decode(""):
                                        StringDecoder.decode("");
    }

    /**
     * 计算给定时间点到现在的秒数差，并按较短的区间返回对应字符串
     * @param timestamp 目标时间戳(毫秒)
     * @return 所在区间对应的字符串
     */
    public static String formatAgeShort(long timestamp) {
        // 计算当前时间与目标时间的秒数差
        long diffSecs = (System.currentTimeMillis() - timestamp) / 1000L;

        // 根据时间差返回相应的字符串
        return 5 < diffSecs ? StringDecoder.decode(""):
                3 <= diffSecs ? StringDecoder.decode(""):
                        1 <= diffSecs ? StringDecoder.decode(""):
                                StringDecoder.decode("");
    }
}
