/*
 * Maps the weather in a ContextFields to a Logger result. Listed rain or wind conditions map to
 * fixed results, and a condition passing a further substring test maps to RAIN. A temperature of
 * 35 or more picks an entry from a message table. Anything else returns the default result
 * carrying a message built from the separator, condition, temperature, unit and channel.
 */
package app.weather2;

import com.b.common.util.StringChecker;
import com.vallelia.cleaner.StringDecoder;
import com.n.notify.notification.Messages;

import app.collections.ArrayUtils;
import app.config2.WeatherConfig;
import app.math.IntRange;
import zw.math.NumberUtils;
import app.random.RangeDefaults;
import app.text.StringUtils;
import app.weather.model.ContextFields;
import app.weathermodel.WeatherInfo;

/**
 * 天气文本解析工具类
 */
public final class WeatherParser {

    /**
     * Single shared instance; the private constructor blocks any other instances.
     */
    public static final WeatherParser INSTANCE = new WeatherParser();

    private WeatherParser() {
    }

    public final Logger parse(ContextFields contextFields) {
        WeatherInfo weatherInfo = contextFields.weatherInfo;
        String condition = weatherInfo.condition;

        WeatherInfo currentInfo = contextFields.weatherInfo;
        String temp_unit = currentInfo.unit;
        String temp_channel = currentInfo.channel;
        int temp = 0;

        try {
            temp = Integer.parseInt(currentInfo.tempText);
        } catch (Exception e) {
            // 温度无法解析时保持为0
        }

        // The word lists are checked before the temperature, so a listed rain condition returns
        // BAD_WEATHER even at 40 degrees.
        if (ArrayUtils.contains(WeatherConfig.RAIN_WORDS, condition)) {
            return Logger.BAD_WEATHER;
        } else if (ArrayUtils.contains(WeatherConfig.WIND_WORDS, condition)) {
            return Logger.HEAVY_WIND;
        }

        if (StringUtils.contains(condition, StringDecoder.decode(""), false, 2, null)) {
            return Logger.RAIN;
        }

        // An unparsable temperature stays 0 and so never reaches this branch.
        if (temp >= 35) {
            // 高温时从0..3中随机取一条结果
            IntRange intRange = new IntRange(0, 3);
            RangeDefaults rangeDefaults = RangeDefaults.DEFAULT_RANGE;
            int before = NumberUtils.compare(intRange, rangeDefaults);
            Logger[] texts = Messages.TEXTS.getTexts();
            // The index from NumberUtils.compare goes straight into the message table, which needs
            // at least four entries to cover the 0..3 range.
            return texts[before];
        } else {
            // Logger.DEFAULT itself is returned, so each call overwrites its message, and a caller
            // holding an earlier result sees the new text.
            Logger logger = Logger.DEFAULT;
            logger.setMessage(this.separator() + StringDecoder.decode("")
                    + condition + StringDecoder.decode("") + temp +
                    StringDecoder.decode("") + temp_unit + "" + temp_channel + "");
            return logger;
        }
    }

    /**
     * Picks one of three prefixes from two pattern checks made in order. The first check that
     * matches decides the prefix, and the last prefix is the fallback.
     */
    private final String separator() {
        if (StringChecker.matches(StringDecoder.decode(""), StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        } else if (StringChecker.matches(StringDecoder.decode(""), StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }
}
