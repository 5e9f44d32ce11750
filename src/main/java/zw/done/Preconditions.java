/*
 * Fills the result card at the top of a result page. cardType picks the icon and feature name, and
 * the result object picks the headline. show() then records a tracking event and fades the card
 * in. When the fade ends, it calls the optional Callback. ResultManager creates one of these for
 * each show call.
 */
package zw.done;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.common.util.FileSizeFormatter;
import com.mf.mainfunctions.R;
import com.vallelia.cleaner.StringDecoder;

import ad.report.EventTracker;

/**
 * 结果卡片：显示本次功能做了什么（清理的大小或处理的个数）和功能名，按 cardType 区分
 */
public class Preconditions {
    private final Activity activity;
    private final int cardType;
    private final String reportSource;
    private final String state;
    /**
     * Read only when the fade ends, so a callback set after show() but before the 300 ms fade
     * finishes is still called.
     */
    private Callback callback;

    public interface Callback {
        void onDone();
    }

    public Preconditions(Activity activity, int cardType, String reportSource, String state) {
        this.activity = activity;
        this.cardType = cardType;
        this.reportSource = reportSource;
        this.state = state;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show(View view) {
        show(view, null);
    }

    /**
     * @param result Long：清理的大小；Integer：处理的个数；Boolean true：无需处理；其它：只显示完成
     */
    public void show(View view, Object result) {
        // A null card view returns early, with no tracking event and no callback.
        if (view == null) {
            return;
        }
        ImageView icon = view.findViewById(R.id.iv_result_icon);
        TextView title = view.findViewById(R.id.tv_result_title);
        TextView desc = view.findViewById(R.id.tv_result_desc);
        icon.setImageResource(iconOf(cardType));
        // The feature name goes into tv_result_desc, while tv_result_title gets the result text
        // below.
        desc.setText(titleOf(cardType));
        // The checks go by exact boxed type. A Long of 2048 is shown as a formatted size and an
        // Integer 3 as "3". A Long 0, an Integer 0, Boolean.FALSE or null all fall to result_done,
        // and only Boolean.TRUE gives result_optimized.
        if (result instanceof Long && (Long) result > 0) {
            title.setText(FileSizeFormatter.format(activity, (Long) result));
        } else if (result instanceof Integer && (Integer) result > 0) {
            title.setText(String.valueOf(result));
        } else if (Boolean.TRUE.equals(result)) {
            title.setText(R.string.result_optimized);
        } else {
            title.setText(R.string.result_done);
        }
        // Sent on every non-null show, before the animation starts, with the card type, report
        // source and state added to the decoded labels.
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode("") + cardType,
                StringDecoder.decode("") + reportSource, StringDecoder.decode("") + state);

        view.setVisibility(View.VISIBLE);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0F, 1F);
        fadeIn.setDuration(300L);
        // The listener is created on each call, so showing the same card twice calls the callback
        // twice.
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onDone();
                }
            }
        });
        fadeIn.start();
    }

    /** 功能名 */
    static int titleOf(int cardType) {
        // Types 7, 9, 15 and 16 share the WeChat title. Any type not listed, such as 2 or 5, gets
        // the junk clean title.
        switch (cardType) {
            case 1:
                return R.string.phone_boost;
            case 18:
                return R.string.powerful_boost;
            case 3:
                return R.string.battery_saver;
            case 4:
                return R.string.cpu_cooler;
            case 6:
                return R.string.noti_org_action_bar_title;
            case 7:
            case 9:
            case 15:
            case 16:
                return R.string.wx_clean_title_bar;
            case 8:
                return R.string.picture_management;
            case 10:
                return R.string.virus_check_kill;
            case 11:
                return R.string.apk_clean;
            case 17:
                return R.string.junk_scrap_clean;
            case 19:
                return R.string.junk_uninstall_direct_dialog;
            default:
                return R.string.junk_clean;
        }
    }

    /**
     * Fewer cases than titleOf: types 11, 17 and 19 have their own titles but fall to the default
     * little_junk icon.
     */
    static int iconOf(int cardType) {
        switch (cardType) {
            case 1:
            case 18:
                return R.drawable.little_boost_rocket;
            case 3:
                return R.drawable.little_battery;
            case 4:
                return R.drawable.little_cpu_temp;
            case 6:
                return R.drawable.little_notification;
            case 7:
            case 9:
            case 15:
            case 16:
                return R.drawable.little_wx_clean;
            case 8:
                return R.drawable.little_picture;
            case 10:
                return R.drawable.little_anti_virus;
            default:
                return R.drawable.little_junk;
        }
    }
}
