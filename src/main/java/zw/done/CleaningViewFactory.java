/*
 * Turns the type string the result page receives into the matching done animation. It returns null
 * when the type is null or matches no branch, so callers must handle null.
 */
package zw.done;

import android.content.Context;

import com.vallelia.cleaner.StringDecoder;

import zw.cleanup.anim.CleaningMiddleView;
import zw.cleanup.anim.CleaningStarsView;

/**
 * 按结果页收到的类型字符串选出完成动画；未知类型返回 null
 */
public class CleaningViewFactory {

    public static CleaningView create(Context context, String type) {
        if (type == null) {
            return null;
        }
        // Branches are tested top to bottom against decoded strings, and the first equal one wins.
        // Some branches accept either of two strings for the same view.
        if (type.equals(StringDecoder.decode(""))) {
            return new MireRiaView(context);
        } else if (type.equals(StringDecoder.decode(""))) {
            return new Logger(context);
        } else if (type.equals(StringDecoder.decode("")) || type.equals(StringDecoder.decode(""))) {
            return new CpuBoostView(context);
        } else if (type.equals(StringDecoder.decode(""))) {
            return new CleaningStarsView(context);
        } else if (type.equals(StringDecoder.decode(""))) {
            return new BatteryUtil(context);
        } else if (type.equals(StringDecoder.decode("")) || type.equals(StringDecoder.decode(""))) {
            return new WxCleanView(context);
        } else if (type.equals(StringDecoder.decode(""))) {
            return new ViewFinder(context);
        } else if (type.equals(StringDecoder.decode(""))) {
            return new CompressorFactory(context);
        } else if (type.equals(StringDecoder.decode(""))) {
            return new CleaningMiddleView(context);
        } else if (type.equals(StringDecoder.decode(""))) {
            return new ClipCleanView(context);
        } else if (type.equals(StringDecoder.decode(""))) {
            return new ExtrasResultView(context);
        } else if (type.equals(StringDecoder.decode(""))) {
            return new ExtrasCleanView(context);
        }
        // Any type not matched above, such as one added to the pages but not here, falls through
        // to null.
        return null;
    }
}
